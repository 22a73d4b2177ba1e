/*
 * Builds a WritingAnswerPresenter for dependency injection from eight providers. It holds the
 * providers themselves, so nothing is resolved at construction. Each get() resolves every provider
 * and passes the results straight to the presenter's constructor.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.exercise.SubjectExerciseEvents;
import java.util.List;

/** Opens the writing inputs of the exercise's questions and keeps their answers. */
public final class WritingAnswerPresenterFactory implements Factory<WritingAnswerPresenter> {
    /**
     * The course comes in as a plain String and is the presenter's first argument.
     */
    private final Provider<String> courseProvider;
    private final Provider<Exercise> exerciseProvider;
    private final Provider<BaseActivity> baseActivityProvider;
    private final Provider<SubjectExerciseEvents> subjectExerciseEventsProvider;
    /**
     * The ids of the exercise's questions, requested anew on each get().
     */
    private final Provider<List<Long>> questionIdsProvider;
    private final Provider<SolutionRepository> solutionRepositoryProvider;
    private final Provider<UserAnswerState> userAnswerStateProvider;
    /**
     * The validator is the last argument, matching the presenter constructor's final parameter.
     */
    private final Provider<InputValidator> inputValidatorProvider;

    /**
     * Only stores the providers; calling none of them here keeps construction free of side
     * effects.
     */
    public WritingAnswerPresenterFactory(Provider<String> courseProvider, Provider<Exercise> exerciseProvider, Provider<BaseActivity> baseActivityProvider, Provider<SubjectExerciseEvents> subjectExerciseEventsProvider, Provider<List<Long>> questionIdsProvider, Provider<SolutionRepository> solutionRepositoryProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<InputValidator> inputValidatorProvider) {
        this.courseProvider = courseProvider;
        this.exerciseProvider = exerciseProvider;
        this.baseActivityProvider = baseActivityProvider;
        this.subjectExerciseEventsProvider = subjectExerciseEventsProvider;
        this.questionIdsProvider = questionIdsProvider;
        this.solutionRepositoryProvider = solutionRepositoryProvider;
        this.userAnswerStateProvider = userAnswerStateProvider;
        this.inputValidatorProvider = inputValidatorProvider;
    }

    /**
     * Static entry point that generated component code can call; it does the same as the
     * constructor.
     */
    public static WritingAnswerPresenterFactory create(Provider<String> courseProvider, Provider<Exercise> exerciseProvider, Provider<BaseActivity> baseActivityProvider, Provider<SubjectExerciseEvents> subjectExerciseEventsProvider, Provider<List<Long>> questionIdsProvider, Provider<SolutionRepository> solutionRepositoryProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<InputValidator> inputValidatorProvider) {
        return new WritingAnswerPresenterFactory(courseProvider, exerciseProvider, baseActivityProvider, subjectExerciseEventsProvider, questionIdsProvider, solutionRepositoryProvider, userAnswerStateProvider, inputValidatorProvider);
    }

    @Override
    public WritingAnswerPresenter get() {
        // Each call makes a new presenter, and whether its dependencies are shared with other
        // objects depends on what each provider returns. The argument order must follow the
        // presenter constructor. The String and the List are the only arguments of their types, so
        // swapping unrelated ones would fail to compile.
        return new WritingAnswerPresenter(courseProvider.get(), exerciseProvider.get(), baseActivityProvider.get(), subjectExerciseEventsProvider.get(), questionIdsProvider.get(), solutionRepositoryProvider.get(), userAnswerStateProvider.get(), inputValidatorProvider.get());
    }
}
