/*
 * Dagger factory that provides the answer state of an exercise being answered. On each get it
 * builds a UserAnswerStateImpl from an AnswerRepositoryAdapter, an ExerciseTimer and an
 * ExerciseSyncErrorHandler, each drawn fresh from its provider.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.exercise.ExerciseSyncErrorHandler;
import com.vallenix.android.exercise.sujective.UserAnswerStateImpl;

/** The user's answers of the exercise being answered. */
public final class UserAnswerStateImplFactory implements Factory<UserAnswerState> {
    private final Provider<AnswerRepositoryAdapter> answerRepositoryAdapterProvider;
    private final Provider<ExerciseTimer> exerciseTimerProvider;
    private final Provider<ExerciseSyncErrorHandler> exerciseSyncErrorHandlerProvider;

    public UserAnswerStateImplFactory(Provider<AnswerRepositoryAdapter> answerRepositoryAdapterProvider, Provider<ExerciseTimer> exerciseTimerProvider, Provider<ExerciseSyncErrorHandler> exerciseSyncErrorHandlerProvider) {
        this.answerRepositoryAdapterProvider = answerRepositoryAdapterProvider;
        this.exerciseTimerProvider = exerciseTimerProvider;
        this.exerciseSyncErrorHandlerProvider = exerciseSyncErrorHandlerProvider;
    }

    public static UserAnswerStateImplFactory create(Provider<AnswerRepositoryAdapter> answerRepositoryAdapterProvider, Provider<ExerciseTimer> exerciseTimerProvider, Provider<ExerciseSyncErrorHandler> exerciseSyncErrorHandlerProvider) {
        return new UserAnswerStateImplFactory(answerRepositoryAdapterProvider, exerciseTimerProvider, exerciseSyncErrorHandlerProvider);
    }

    /**
     * A new implementation is created on every call, because the factory keeps no instance of its
     * own.
     */
    @Override
    public UserAnswerState get() {
        // The result is returned under the interface type, so callers reach it only through
        // UserAnswerState's read, observe, update, sync and reset operations.
        return new UserAnswerStateImpl(answerRepositoryAdapterProvider.get(), exerciseTimerProvider.get(), exerciseSyncErrorHandlerProvider.get());
    }
}
