/*
 * Dagger factory that builds a new ExerciseCache from the course string and the exercise on each
 * get(). That cache's savedAnswers returns the exercise's own userAnswers map, or an empty map
 * when that map is null.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.Exercise;

/** The local cache of the exercise's answers. */
public final class ExerciseCacheFactory implements Factory<ExerciseCache> {
    private final Provider<String> courseProvider;
    private final Provider<Exercise> exerciseProvider;

    public ExerciseCacheFactory(Provider<String> courseProvider, Provider<Exercise> exerciseProvider) {
        this.courseProvider = courseProvider;
        this.exerciseProvider = exerciseProvider;
    }

    public static ExerciseCacheFactory create(Provider<String> courseProvider, Provider<Exercise> exerciseProvider) {
        return new ExerciseCacheFactory(courseProvider, exerciseProvider);
    }

    @Override
    public ExerciseCache get() {
        // Course comes first and the exercise second, as ExerciseCache's constructor takes them.
        return new ExerciseCache(courseProvider.get(), exerciseProvider.get());
    }
}
