/*
 * Dagger factory for ExerciseActionBarUI. It holds sixteen providers, and on each get() it asks
 * every one of them for a value and passes the results by position to a new ExerciseActionBarUI.
 * Nothing is cached here, so two get() calls build two bars; whether their inputs are shared
 * depends on how each provider is scoped. The argument order in get() must match the constructor's
 * parameter order, which is also the order of the fields and of create()'s parameters.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.exercise.objective.exercise.AnswerCardUI;
import com.vallenix.android.exercise.objective.exercise.ExerciseActionBarUI;
import com.vallenix.android.exercise.objective.solution.NoticeUI;
import java.util.List;

/** The exercise's bar: timer, scratch, PDF, answer card and hand-in. */
public final class ExerciseActionBarUIFactory implements Factory<ExerciseActionBarUI> {
    /**
     * Supplies the course String that is passed first. It is the only String input, so no other
     * provider can be mixed up with it by type.
     */
    private final Provider<String> courseProvider;
    private final Provider<Exercise> exerciseProvider;
    private final Provider<ExerciseOptions> optionsProvider;
    private final Provider<ExercisePageState> pageStateProvider;
    private final Provider<ExercisePositionState> positionStateProvider;
    private final Provider<ExercisePager> exercisePagerProvider;
    private final Provider<ScratchEntrance> scratchEntranceProvider;
    private final Provider<ExercisePdfOpener> exercisePdfOpenerProvider;
    private final Provider<DialogManager> dialogManagerProvider;
    private final Provider<AnswerCardUI> answerCardUIProvider;
    private final Provider<ObjectiveSubmitterType> submitterProvider;
    private final Provider<BaseActivity> baseActivityProvider;
    private final Provider<UserAnswerState> userAnswerStateProvider;
    /**
     * Supplies the questions as a List<Question>; Dagger matches this provider by that full
     * parameterised type.
     */
    private final Provider<List<Question>> questionsProvider;
    private final Provider<NoticeUI> noticeUIProvider;
    /**
     * This is the last of the sixteen inputs. A provider added after it must also be added in the
     * same place in the constructor, in create() and in get().
     */
    private final Provider<MarkUI> markUIProvider;

    /**
     * Only stores the providers; none of them is called until get(), so building the factory does
     * no work on the bar's inputs.
     */
    public ExerciseActionBarUIFactory(Provider<String> courseProvider, Provider<Exercise> exerciseProvider, Provider<ExerciseOptions> optionsProvider, Provider<ExercisePageState> pageStateProvider, Provider<ExercisePositionState> positionStateProvider, Provider<ExercisePager> exercisePagerProvider, Provider<ScratchEntrance> scratchEntranceProvider, Provider<ExercisePdfOpener> exercisePdfOpenerProvider, Provider<DialogManager> dialogManagerProvider, Provider<AnswerCardUI> answerCardUIProvider, Provider<ObjectiveSubmitterType> submitterProvider, Provider<BaseActivity> baseActivityProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<List<Question>> questionsProvider, Provider<NoticeUI> noticeUIProvider, Provider<MarkUI> markUIProvider) {
        this.courseProvider = courseProvider;
        this.exerciseProvider = exerciseProvider;
        this.optionsProvider = optionsProvider;
        this.pageStateProvider = pageStateProvider;
        this.positionStateProvider = positionStateProvider;
        this.exercisePagerProvider = exercisePagerProvider;
        this.scratchEntranceProvider = scratchEntranceProvider;
        this.exercisePdfOpenerProvider = exercisePdfOpenerProvider;
        this.dialogManagerProvider = dialogManagerProvider;
        this.answerCardUIProvider = answerCardUIProvider;
        this.submitterProvider = submitterProvider;
        this.baseActivityProvider = baseActivityProvider;
        this.userAnswerStateProvider = userAnswerStateProvider;
        this.questionsProvider = questionsProvider;
        this.noticeUIProvider = noticeUIProvider;
        this.markUIProvider = markUIProvider;
    }

    /**
     * Static entry that calls the constructor with the same sixteen providers in the same order.
     */
    public static ExerciseActionBarUIFactory create(Provider<String> courseProvider, Provider<Exercise> exerciseProvider, Provider<ExerciseOptions> optionsProvider, Provider<ExercisePageState> pageStateProvider, Provider<ExercisePositionState> positionStateProvider, Provider<ExercisePager> exercisePagerProvider, Provider<ScratchEntrance> scratchEntranceProvider, Provider<ExercisePdfOpener> exercisePdfOpenerProvider, Provider<DialogManager> dialogManagerProvider, Provider<AnswerCardUI> answerCardUIProvider, Provider<ObjectiveSubmitterType> submitterProvider, Provider<BaseActivity> baseActivityProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<List<Question>> questionsProvider, Provider<NoticeUI> noticeUIProvider, Provider<MarkUI> markUIProvider) {
        return new ExerciseActionBarUIFactory(courseProvider, exerciseProvider, optionsProvider, pageStateProvider, positionStateProvider, exercisePagerProvider, scratchEntranceProvider, exercisePdfOpenerProvider, dialogManagerProvider, answerCardUIProvider, submitterProvider, baseActivityProvider, userAnswerStateProvider, questionsProvider, noticeUIProvider, markUIProvider);
    }

    @Override
    public ExerciseActionBarUI get() {
        // Java evaluates the arguments left to right, so each provider is called once per get() in
        // field order; for example, courseProvider.get() runs before exerciseProvider.get().
        return new ExerciseActionBarUI(courseProvider.get(), exerciseProvider.get(), optionsProvider.get(), pageStateProvider.get(), positionStateProvider.get(), exercisePagerProvider.get(), scratchEntranceProvider.get(), exercisePdfOpenerProvider.get(), dialogManagerProvider.get(), answerCardUIProvider.get(), submitterProvider.get(), baseActivityProvider.get(), userAnswerStateProvider.get(), questionsProvider.get(), noticeUIProvider.get(), markUIProvider.get());
    }
}
