/*
 * Builds an ExerciseUIImpl from twelve providers: the dialog manager, the question adapter and
 * index, the bar binder, the position controller and state, the pen input, the page-change
 * dispatcher, the events, the activity, the bridge view model factory and the learn-time
 * collector. The constructor and create() only store the providers. get() reads each one once, so
 * every call yields a new UI object holding the values the providers return then. That object uses
 * none of them until its render() runs, which binds them to the inflated pager in a fixed order.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.exercise.objective.exercise.ExerciseEvents;
import com.vallenix.android.exercise.objective.exercise.QuestionsAdapter;
import com.vallenix.android.exercise.objective.exercise.SmartPenInputComponent;
import com.vallenix.android.exercise.timer.LearnTimeCollecter;

/** The exercise screen's UI, rendered into its content. */
public final class ExerciseUIImplFactory implements Factory<ExerciseUIImpl> {
    private final Provider<DialogManager> dialogManagerProvider;
    private final Provider<QuestionsAdapter> questionsAdapterProvider;
    private final Provider<QuestionIndexController> questionIndexControllerProvider;
    /**
     * A wildcard provider, so a provider of any ExerciseBarBinder subtype can be passed in; its
     * value still reaches ExerciseUIImpl typed as ExerciseBarBinder.
     */
    private final Provider<? extends ExerciseBarBinder> actionBarBinderProvider;
    private final Provider<ChapterPositionController> chapterPositionControllerProvider;
    /**
     * render() binds this position state to the view pager right after the adapter is attached to
     * it.
     */
    private final Provider<ExercisePositionState> positionStateProvider;
    private final Provider<SmartPenInputComponent> smartPenInputComponentProvider;
    private final Provider<PageChangeDispatcher> pageChangeDispatcherProvider;
    private final Provider<ExerciseEvents> exerciseEventsProvider;
    private final Provider<BaseActivity> baseActivityProvider;
    /**
     * Supplies the factory whose create(activity) is the first call render() makes after
     * inflating, before any view is bound.
     */
    private final Provider<BridgeExerciseViewModelFactory> bridgeExerciseViewModelFactoryProvider;
    /**
     * The learn-time collector is read here, and render() attaches it as its last step.
     */
    private final Provider<LearnTimeCollecter> learnTimeCollecterProvider;

    public ExerciseUIImplFactory(Provider<DialogManager> dialogManagerProvider, Provider<QuestionsAdapter> questionsAdapterProvider, Provider<QuestionIndexController> questionIndexControllerProvider, Provider<? extends ExerciseBarBinder> actionBarBinderProvider, Provider<ChapterPositionController> chapterPositionControllerProvider, Provider<ExercisePositionState> positionStateProvider, Provider<SmartPenInputComponent> smartPenInputComponentProvider, Provider<PageChangeDispatcher> pageChangeDispatcherProvider, Provider<ExerciseEvents> exerciseEventsProvider, Provider<BaseActivity> baseActivityProvider, Provider<BridgeExerciseViewModelFactory> bridgeExerciseViewModelFactoryProvider, Provider<LearnTimeCollecter> learnTimeCollecterProvider) {
        this.dialogManagerProvider = dialogManagerProvider;
        this.questionsAdapterProvider = questionsAdapterProvider;
        this.questionIndexControllerProvider = questionIndexControllerProvider;
        this.actionBarBinderProvider = actionBarBinderProvider;
        this.chapterPositionControllerProvider = chapterPositionControllerProvider;
        this.positionStateProvider = positionStateProvider;
        this.smartPenInputComponentProvider = smartPenInputComponentProvider;
        this.pageChangeDispatcherProvider = pageChangeDispatcherProvider;
        this.exerciseEventsProvider = exerciseEventsProvider;
        this.baseActivityProvider = baseActivityProvider;
        this.bridgeExerciseViewModelFactoryProvider = bridgeExerciseViewModelFactoryProvider;
        this.learnTimeCollecterProvider = learnTimeCollecterProvider;
    }

    /**
     * Only forwards to the constructor; no provider is called.
     */
    public static ExerciseUIImplFactory create(Provider<DialogManager> dialogManagerProvider, Provider<QuestionsAdapter> questionsAdapterProvider, Provider<QuestionIndexController> questionIndexControllerProvider, Provider<? extends ExerciseBarBinder> actionBarBinderProvider, Provider<ChapterPositionController> chapterPositionControllerProvider, Provider<ExercisePositionState> positionStateProvider, Provider<SmartPenInputComponent> smartPenInputComponentProvider, Provider<PageChangeDispatcher> pageChangeDispatcherProvider, Provider<ExerciseEvents> exerciseEventsProvider, Provider<BaseActivity> baseActivityProvider, Provider<BridgeExerciseViewModelFactory> bridgeExerciseViewModelFactoryProvider, Provider<LearnTimeCollecter> learnTimeCollecterProvider) {
        return new ExerciseUIImplFactory(dialogManagerProvider, questionsAdapterProvider, questionIndexControllerProvider, actionBarBinderProvider, chapterPositionControllerProvider, positionStateProvider, smartPenInputComponentProvider, pageChangeDispatcherProvider, exerciseEventsProvider, baseActivityProvider, bridgeExerciseViewModelFactoryProvider, learnTimeCollecterProvider);
    }

    @Override
    public ExerciseUIImpl get() {
        // Arguments go in ExerciseUIImpl's constructor order, which is also the order of the
        // fields above. A new dependency needs a field, a constructor parameter, a create()
        // parameter and a place in this call, all at the same position.
        return new ExerciseUIImpl(dialogManagerProvider.get(), questionsAdapterProvider.get(), questionIndexControllerProvider.get(), actionBarBinderProvider.get(), chapterPositionControllerProvider.get(), positionStateProvider.get(), smartPenInputComponentProvider.get(), pageChangeDispatcherProvider.get(), exerciseEventsProvider.get(), baseActivityProvider.get(), bridgeExerciseViewModelFactoryProvider.get(), learnTimeCollecterProvider.get());
    }
}
