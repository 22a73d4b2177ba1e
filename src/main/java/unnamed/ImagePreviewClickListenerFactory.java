/*
 * A Dagger factory that builds a new ImagePreviewClickListener on every get. It passes in the
 * course string, exercise timer, activity launcher and activity, taking each from its provider at
 * that moment.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;

/** Opens the images of the exercise's questions. */
public final class ImagePreviewClickListenerFactory implements Factory<ImagePreviewClickListener> {
    private final Provider<String> courseProvider;
    /**
     * The wildcard accepts a provider of any ExerciseTimer subtype, and its value is passed to the
     * listener as an ExerciseTimer.
     */
    private final Provider<? extends ExerciseTimer> exerciseTimerProvider;
    private final Provider<ActivityLauncher> activityLauncherProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public ImagePreviewClickListenerFactory(Provider<String> courseProvider, Provider<? extends ExerciseTimer> exerciseTimerProvider, Provider<ActivityLauncher> activityLauncherProvider, Provider<BaseActivity> baseActivityProvider) {
        this.courseProvider = courseProvider;
        this.exerciseTimerProvider = exerciseTimerProvider;
        this.activityLauncherProvider = activityLauncherProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    /**
     * A static entry point that wraps the four providers in a new factory, with the same order as
     * the constructor.
     */
    public static ImagePreviewClickListenerFactory create(Provider<String> courseProvider, Provider<? extends ExerciseTimer> exerciseTimerProvider, Provider<ActivityLauncher> activityLauncherProvider, Provider<BaseActivity> baseActivityProvider) {
        return new ImagePreviewClickListenerFactory(courseProvider, exerciseTimerProvider, activityLauncherProvider, baseActivityProvider);
    }

    @Override
    public ImagePreviewClickListener get() {
        // Each call asks every provider again and caches nothing, so two listeners may hold
        // different values if a provider returns new ones.
        return new ImagePreviewClickListener(courseProvider.get(), exerciseTimerProvider.get(), activityLauncherProvider.get(), baseActivityProvider.get());
    }
}
