/*
 * Builds an ExerciseSyncErrorHandler from eight providers: the course string, the exercise, the
 * answer repository, the conflict handler, the question id list, the listener, the finisher and
 * the activity. The static create() and the constructor only store the providers. get() reads each
 * one once and passes the values on in that same order, so every call builds a new handler.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.exercise.ExerciseSyncErrorHandler;
import com.vallenix.android.exercise.sujective.ConflictHandler;
import java.util.List;

/** Handles a failed save of the exercise's answers. */
public final class ExerciseSyncErrorHandlerFactory implements Factory<ExerciseSyncErrorHandler> {
    private final Provider<String> courseProvider;
    private final Provider<Exercise> exerciseProvider;
    private final Provider<ExerciseAnswerRepository> exerciseAnswerRepositoryProvider;
    private final Provider<ConflictHandler> conflictHandlerProvider;
    /**
     * This provider supplies a whole List<Long> of question ids, which is handed on as one value
     * rather than one id at a time.
     */
    private final Provider<List<Long>> questionIdsProvider;
    private final Provider<ExerciseListener> exerciseListenerProvider;
    private final Provider<ExerciseFinisher> exerciseFinisherProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    /**
     * Keeps the providers without calling them, so a provider that fails does so only once get()
     * runs.
     */
    public ExerciseSyncErrorHandlerFactory(Provider<String> courseProvider, Provider<Exercise> exerciseProvider, Provider<ExerciseAnswerRepository> exerciseAnswerRepositoryProvider, Provider<ConflictHandler> conflictHandlerProvider, Provider<List<Long>> questionIdsProvider, Provider<ExerciseListener> exerciseListenerProvider, Provider<ExerciseFinisher> exerciseFinisherProvider, Provider<BaseActivity> baseActivityProvider) {
        this.courseProvider = courseProvider;
        this.exerciseProvider = exerciseProvider;
        this.exerciseAnswerRepositoryProvider = exerciseAnswerRepositoryProvider;
        this.conflictHandlerProvider = conflictHandlerProvider;
        this.questionIdsProvider = questionIdsProvider;
        this.exerciseListenerProvider = exerciseListenerProvider;
        this.exerciseFinisherProvider = exerciseFinisherProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static ExerciseSyncErrorHandlerFactory create(Provider<String> courseProvider, Provider<Exercise> exerciseProvider, Provider<ExerciseAnswerRepository> exerciseAnswerRepositoryProvider, Provider<ConflictHandler> conflictHandlerProvider, Provider<List<Long>> questionIdsProvider, Provider<ExerciseListener> exerciseListenerProvider, Provider<ExerciseFinisher> exerciseFinisherProvider, Provider<BaseActivity> baseActivityProvider) {
        return new ExerciseSyncErrorHandlerFactory(courseProvider, exerciseProvider, exerciseAnswerRepositoryProvider, conflictHandlerProvider, questionIdsProvider, exerciseListenerProvider, exerciseFinisherProvider, baseActivityProvider);
    }

    @Override
    public ExerciseSyncErrorHandler get() {
        // The argument order must match ExerciseSyncErrorHandler's constructor. Adding or moving a
        // parameter there means changing the fields, this constructor, create() and this call
        // together.
        return new ExerciseSyncErrorHandler(courseProvider.get(), exerciseProvider.get(), exerciseAnswerRepositoryProvider.get(), conflictHandlerProvider.get(), questionIdsProvider.get(), exerciseListenerProvider.get(), exerciseFinisherProvider.get(), baseActivityProvider.get());
    }
}
