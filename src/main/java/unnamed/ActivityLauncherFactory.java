/*
 * Dagger factory that builds a new ActivityLauncher around the FbAndroidModule's activity on each
 * get. Every launcher from one module therefore starts activities from, and takes results through,
 * that same activity.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Starts activities for results from the exercise graph's activity. */
public final class ActivityLauncherFactory implements Factory<ActivityLauncher> {
    private final FbAndroidModule module;

    public ActivityLauncherFactory(FbAndroidModule module) {
        this.module = module;
    }

    public static ActivityLauncherFactory create(FbAndroidModule module) {
        return new ActivityLauncherFactory(module);
    }

    @Override
    public ActivityLauncher get() {
        return new ActivityLauncher(module.activity);
    }
}
