/*
 * Builds an AnswerCache from the exercise and the user answer state that its two providers give,
 * and nothing is kept between calls. Each get() makes a new cache, filled with the stored answers
 * of the exercise's questions as they stand at that moment.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.Exercise;

/** The answers that the exercise's bridge view model reads. */
public final class AnswerCacheFactory implements Factory<AnswerCache> {
    private final Provider<Exercise> exerciseProvider;
    private final Provider<UserAnswerState> userAnswerStateProvider;

    public AnswerCacheFactory(Provider<Exercise> exerciseProvider, Provider<UserAnswerState> userAnswerStateProvider) {
        this.exerciseProvider = exerciseProvider;
        this.userAnswerStateProvider = userAnswerStateProvider;
    }

    public static AnswerCacheFactory create(Provider<Exercise> exerciseProvider, Provider<UserAnswerState> userAnswerStateProvider) {
        return new AnswerCacheFactory(exerciseProvider, userAnswerStateProvider);
    }

    @Override
    public AnswerCache get() {
        // Both providers are asked on each call, so two caches share an answer state only if the
        // provider hands back the same one.
        return new AnswerCache(exerciseProvider.get(), userAnswerStateProvider.get());
    }
}
