/*
 * Wraps the answer repository that its provider gives in a new AnswerRepositoryAdapter on each
 * get(). The adapter passes saves and reads straight through, and it turns a sync response that is
 * not successful into an HttpException.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

/** The exercise's answer repository as the user answer state reads it. */
public final class AnswerRepositoryAdapterFactory implements Factory<AnswerRepositoryAdapter> {
    private final Provider<ExerciseAnswerRepository> exerciseAnswerRepositoryProvider;

    public AnswerRepositoryAdapterFactory(Provider<ExerciseAnswerRepository> exerciseAnswerRepositoryProvider) {
        this.exerciseAnswerRepositoryProvider = exerciseAnswerRepositoryProvider;
    }

    public static AnswerRepositoryAdapterFactory create(Provider<ExerciseAnswerRepository> exerciseAnswerRepositoryProvider) {
        return new AnswerRepositoryAdapterFactory(exerciseAnswerRepositoryProvider);
    }

    @Override
    public AnswerRepositoryAdapter get() {
        // Adapters from separate calls see the same answers only if the provider returns one
        // shared repository.
        return new AnswerRepositoryAdapter(exerciseAnswerRepositoryProvider.get());
    }
}
