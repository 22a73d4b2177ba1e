/*
 * Dagger factory whose get() always returns the one activity held by the module, so every request
 * for the activity shares that instance.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.fragment.app.FragmentActivity;

/** The exercise graph's activity, where fragments and view models are hosted. */
public final class FragmentActivityFactory implements Factory<FragmentActivity> {
    private final FbAndroidModule module;

    public FragmentActivityFactory(FbAndroidModule module) {
        this.module = module;
    }

    public static FragmentActivityFactory create(FbAndroidModule module) {
        return new FragmentActivityFactory(module);
    }

    @Override
    public FragmentActivity get() {
        return module.activity;
    }
}
