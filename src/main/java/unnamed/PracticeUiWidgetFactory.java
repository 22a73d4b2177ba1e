/*
 * Dagger factory for PracticeUiWidget that holds thirteen providers. It resolves them only inside
 * get(), so making the factory creates nothing. Each get() asks every provider again and returns a
 * new widget. The static create takes the same parameters as the constructor and forwards them
 * unchanged.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.exercise.objective.exercise.QuickAskUI;
import com.vallenix.android.exercise.objective.exercise.practice.PracticeIndexManager;
import com.vallenix.android.exercise.objective.exercise.practice.PracticeQuestionsAdapter;
import com.vallenix.android.exercise.timer.LearnTimeCollecter;

/** A practice's screen. */
public final class PracticeUiWidgetFactory implements Factory<PracticeUiWidget> {
    /**
     * Each field holds a provider, not an instance, so no collaborator is made until get() runs.
     */
    private final Provider<ExercisePositionState> positionStateProvider;
    private final Provider<ExercisePageState> pageStateProvider;
    private final Provider<QuestionIndexController> questionIndexControllerProvider;
    /**
     * The widget gives this adapter to its pager. The widget and other parts of the practice work
     * with one adapter only if this provider returns a shared one.
     */
    private final Provider<PracticeQuestionsAdapter> questionsAdapterProvider;
    private final Provider<DialogManager> dialogManagerProvider;
    private final Provider<BaseActivity> baseActivityProvider;
    private final Provider<ExerciseMenuUI> exerciseMenuUIProvider;
    private final Provider<QuickAskUI> quickAskUIProvider;
    private final Provider<PracticeIndexManager> practiceIndexManagerProvider;
    private final Provider<ReturnPanelController> returnPanelControllerProvider;
    private final Provider<UserAnswerRepo> userAnswerRepoProvider;
    private final Provider<UserAnswerSelector> userAnswerSelectorProvider;
    private final Provider<LearnTimeCollecter> learnTimeCollecterProvider;

    /**
     * Only stores the providers; none of them is called here, so the order in which the factory
     * and its dependencies are made does not matter.
     */
    public PracticeUiWidgetFactory(Provider<ExercisePositionState> positionStateProvider, Provider<ExercisePageState> pageStateProvider, Provider<QuestionIndexController> questionIndexControllerProvider, Provider<PracticeQuestionsAdapter> questionsAdapterProvider, Provider<DialogManager> dialogManagerProvider, Provider<BaseActivity> baseActivityProvider, Provider<ExerciseMenuUI> exerciseMenuUIProvider, Provider<QuickAskUI> quickAskUIProvider, Provider<PracticeIndexManager> practiceIndexManagerProvider, Provider<ReturnPanelController> returnPanelControllerProvider, Provider<UserAnswerRepo> userAnswerRepoProvider, Provider<UserAnswerSelector> userAnswerSelectorProvider, Provider<LearnTimeCollecter> learnTimeCollecterProvider) {
        this.positionStateProvider = positionStateProvider;
        this.pageStateProvider = pageStateProvider;
        this.questionIndexControllerProvider = questionIndexControllerProvider;
        this.questionsAdapterProvider = questionsAdapterProvider;
        this.dialogManagerProvider = dialogManagerProvider;
        this.baseActivityProvider = baseActivityProvider;
        this.exerciseMenuUIProvider = exerciseMenuUIProvider;
        this.quickAskUIProvider = quickAskUIProvider;
        this.practiceIndexManagerProvider = practiceIndexManagerProvider;
        this.returnPanelControllerProvider = returnPanelControllerProvider;
        this.userAnswerRepoProvider = userAnswerRepoProvider;
        this.userAnswerSelectorProvider = userAnswerSelectorProvider;
        this.learnTimeCollecterProvider = learnTimeCollecterProvider;
    }

    /**
     * Static entry point with the constructor's parameters, passed through in the same order.
     */
    public static PracticeUiWidgetFactory create(Provider<ExercisePositionState> positionStateProvider, Provider<ExercisePageState> pageStateProvider, Provider<QuestionIndexController> questionIndexControllerProvider, Provider<PracticeQuestionsAdapter> questionsAdapterProvider, Provider<DialogManager> dialogManagerProvider, Provider<BaseActivity> baseActivityProvider, Provider<ExerciseMenuUI> exerciseMenuUIProvider, Provider<QuickAskUI> quickAskUIProvider, Provider<PracticeIndexManager> practiceIndexManagerProvider, Provider<ReturnPanelController> returnPanelControllerProvider, Provider<UserAnswerRepo> userAnswerRepoProvider, Provider<UserAnswerSelector> userAnswerSelectorProvider, Provider<LearnTimeCollecter> learnTimeCollecterProvider) {
        return new PracticeUiWidgetFactory(positionStateProvider, pageStateProvider, questionIndexControllerProvider, questionsAdapterProvider, dialogManagerProvider, baseActivityProvider, exerciseMenuUIProvider, quickAskUIProvider, practiceIndexManagerProvider, returnPanelControllerProvider, userAnswerRepoProvider, userAnswerSelectorProvider, learnTimeCollecterProvider);
    }

    /**
     * No instance is cached: each call asks all thirteen providers again and builds a new widget.
     */
    @Override
    public PracticeUiWidget get() {
        // Provider results go into the widget constructor by position, in the same order as the
        // fields, so that order must stay in step with the constructor's parameters.
        return new PracticeUiWidget(positionStateProvider.get(), pageStateProvider.get(), questionIndexControllerProvider.get(), questionsAdapterProvider.get(), dialogManagerProvider.get(), baseActivityProvider.get(), exerciseMenuUIProvider.get(), quickAskUIProvider.get(), practiceIndexManagerProvider.get(), returnPanelControllerProvider.get(), userAnswerRepoProvider.get(), userAnswerSelectorProvider.get(), learnTimeCollecterProvider.get());
    }
}
