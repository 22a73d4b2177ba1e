/*
 * Dagger factory whose get returns the activity field of the FbAndroidModule given at creation, so
 * every call yields that same module's activity rather than a new instance.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.Activity;

/** The exercise graph's activity as a plain Activity. */
public final class ActivityFactory implements Factory<Activity> {
    private final FbAndroidModule module;

    public ActivityFactory(FbAndroidModule module) {
        this.module = module;
    }

    public static ActivityFactory create(FbAndroidModule module) {
        return new ActivityFactory(module);
    }

    @Override
    public Activity get() {
        return module.activity;
    }
}
