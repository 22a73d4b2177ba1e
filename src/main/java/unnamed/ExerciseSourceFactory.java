/*
 * Builds an ExerciseSource from a course string and an exercise. Both providers are stored as
 * given and read only in get(), so each call yields a new source.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.Exercise;

/** Where the exercise's answers are loaded from and saved to. */
public final class ExerciseSourceFactory implements Factory<ExerciseSource> {
    private final Provider<String> courseProvider;
    private final Provider<Exercise> exerciseProvider;

    public ExerciseSourceFactory(Provider<String> courseProvider, Provider<Exercise> exerciseProvider) {
        this.courseProvider = courseProvider;
        this.exerciseProvider = exerciseProvider;
    }

    public static ExerciseSourceFactory create(Provider<String> courseProvider, Provider<Exercise> exerciseProvider) {
        return new ExerciseSourceFactory(courseProvider, exerciseProvider);
    }

    @Override
    public ExerciseSource get() {
        // Reads each provider afresh, so the course and exercise are whatever the providers return
        // at call time.
        return new ExerciseSource(courseProvider.get(), exerciseProvider.get());
    }
}
