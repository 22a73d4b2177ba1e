package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.Exercise;

/**
 * The exercise's own options, before the switches that the graph's module holds (its features
 * module or request factory: either makes the same options from the course and the exercise).
 */
public final class PrimaryExerciseOptionsFactory implements Factory<ExerciseOptions> {
    private final Provider<String> courseProvider;
    private final Provider<Exercise> exerciseProvider;

    public PrimaryExerciseOptionsFactory(Provider<String> courseProvider, Provider<Exercise> exerciseProvider) {
        this.courseProvider = courseProvider;
        this.exerciseProvider = exerciseProvider;
    }

    public static PrimaryExerciseOptionsFactory create(ExerciseFeaturesModule module, Provider<String> courseProvider, Provider<Exercise> exerciseProvider) {
        return new PrimaryExerciseOptionsFactory(courseProvider, exerciseProvider);
    }

    public static PrimaryExerciseOptionsFactory create(ExerciseRequestFactory module, Provider<String> courseProvider, Provider<Exercise> exerciseProvider) {
        return new PrimaryExerciseOptionsFactory(courseProvider, exerciseProvider);
    }

    @Override
    public ExerciseOptions get() {
        return new ExerciseOptions(courseProvider.get(), exerciseProvider.get());
    }
}
