/*
 * A Dagger factory that builds a new InputValidator on every get. It takes the course string,
 * exercise, optional exercise feature, activity launcher and activity from their providers at call
 * time and passes them to the constructor in that order.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.Activity;
import com.google.common.base.Optional;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.question.common.ExerciseFeature;

/** The check of the exercise's written answers. */
public final class InputValidatorFactory implements Factory<InputValidator> {
    private final Provider<String> courseProvider;
    private final Provider<Exercise> exerciseProvider;
    /**
     * The Optional wrapper lets a validator be built even when the exercise has no feature; the
     * absent case is an empty Optional, not null.
     */
    private final Provider<Optional<ExerciseFeature>> exerciseFeatureProvider;
    private final Provider<ActivityLauncher> activityLauncherProvider;
    /**
     * This activity is the context that validate shows its empty-answer toast on.
     */
    private final Provider<Activity> activityProvider;

    public InputValidatorFactory(Provider<String> courseProvider, Provider<Exercise> exerciseProvider, Provider<Optional<ExerciseFeature>> exerciseFeatureProvider, Provider<ActivityLauncher> activityLauncherProvider, Provider<Activity> activityProvider) {
        this.courseProvider = courseProvider;
        this.exerciseProvider = exerciseProvider;
        this.exerciseFeatureProvider = exerciseFeatureProvider;
        this.activityLauncherProvider = activityLauncherProvider;
        this.activityProvider = activityProvider;
    }

    /**
     * A static entry point that wraps the five providers in a new factory, with the same order as
     * the constructor.
     */
    public static InputValidatorFactory create(Provider<String> courseProvider, Provider<Exercise> exerciseProvider, Provider<Optional<ExerciseFeature>> exerciseFeatureProvider, Provider<ActivityLauncher> activityLauncherProvider, Provider<Activity> activityProvider) {
        return new InputValidatorFactory(courseProvider, exerciseProvider, exerciseFeatureProvider, activityLauncherProvider, activityProvider);
    }

    @Override
    public InputValidator get() {
        // Every get queries each provider again, so each validator reflects the providers' values
        // at that moment; nothing is kept between calls.
        return new InputValidator(courseProvider.get(), exerciseProvider.get(), exerciseFeatureProvider.get(), activityLauncherProvider.get(), activityProvider.get());
    }
}
