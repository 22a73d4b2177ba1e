/*
 * Supplies ExerciseEvents to the exercise graph: the six providers are kept as given, and each
 * get() resolves every one of them and passes the results to a new ExerciseEvents. Nothing is
 * cached here, so each call makes a fresh ExerciseEvents. Sharing one instance is left to whoever
 * wraps this factory, for example in DoubleCheck.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.exercise.objective.exercise.ExerciseEvents;
import java.util.List;

/** The page and answer events of the exercise. */
public final class ExerciseEventsFactory implements Factory<ExerciseEvents> {
    /**
     * These are what the events read: the exercise, its pages, its question ids in order,
     * solutions, user answers and the shown position. They are resolved only when get() runs.
     */
    private final Provider<Exercise> exerciseProvider;
    private final Provider<ExercisePageState> pageStateProvider;
    private final Provider<List<Long>> questionIdsProvider;
    private final Provider<SolutionRepository> solutionRepositoryProvider;
    private final Provider<UserAnswerState> userAnswerStateProvider;
    private final Provider<ExercisePositionState> positionStateProvider;

    public ExerciseEventsFactory(Provider<Exercise> exerciseProvider, Provider<ExercisePageState> pageStateProvider, Provider<List<Long>> questionIdsProvider, Provider<SolutionRepository> solutionRepositoryProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<ExercisePositionState> positionStateProvider) {
        this.exerciseProvider = exerciseProvider;
        this.pageStateProvider = pageStateProvider;
        this.questionIdsProvider = questionIdsProvider;
        this.solutionRepositoryProvider = solutionRepositoryProvider;
        this.userAnswerStateProvider = userAnswerStateProvider;
        this.positionStateProvider = positionStateProvider;
    }

    public static ExerciseEventsFactory create(Provider<Exercise> exerciseProvider, Provider<ExercisePageState> pageStateProvider, Provider<List<Long>> questionIdsProvider, Provider<SolutionRepository> solutionRepositoryProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<ExercisePositionState> positionStateProvider) {
        return new ExerciseEventsFactory(exerciseProvider, pageStateProvider, questionIdsProvider, solutionRepositoryProvider, userAnswerStateProvider, positionStateProvider);
    }

    @Override
    public ExerciseEvents get() {
        // The arguments follow the order of the ExerciseEvents constructor, so a new provider must
        // go in the matching place here, in the constructor and in create().
        return new ExerciseEvents(exerciseProvider.get(), pageStateProvider.get(), questionIdsProvider.get(), solutionRepositoryProvider.get(), userAnswerStateProvider.get(), positionStateProvider.get());
    }
}
