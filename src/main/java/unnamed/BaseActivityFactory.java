/*
 * Dagger factory that supplies a BaseActivity. Each get returns the module's activity field as it
 * stands at that moment, and create simply calls the constructor.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;

/** The activity of an exercise graph, as its module holds it. */
public final class BaseActivityFactory implements Factory<BaseActivity> {
    private final FbAndroidModule module;

    public BaseActivityFactory(FbAndroidModule module) {
        this.module = module;
    }

    public static BaseActivityFactory create(FbAndroidModule module) {
        return new BaseActivityFactory(module);
    }

    @Override
    public BaseActivity get() {
        return module.activity;
    }
}
