/*
 * Builds an AnswerCardUI from twelve providers: the exercise, its sheet and options, the answer
 * and mark states, the questions, the submitter and the screen's helpers. The constructor and
 * create only store the providers. No provider is asked for a value until get(), which asks each
 * one once and passes the values, in the order shown, to AnswerCardUI's constructor. Each card
 * therefore gets the values the providers give at build time, and whether two cards share an
 * object, such as the same UserAnswerState, depends on how that provider is scoped, not on this
 * factory.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.exercise.objective.exercise.AnswerCardUI;
import java.util.List;

/** The answer card of the exercise: its questions' states, and the hand-in. */
public final class AnswerCardUIFactory implements Factory<AnswerCardUI> {
    /**
     * The fields hold the providers themselves rather than their values, so building the factory
     * resolves nothing.
     */
    private final Provider<Exercise> exerciseProvider;
    private final Provider<Sheet> sheetProvider;
    private final Provider<ExerciseOptions> optionsProvider;
    private final Provider<UserAnswerState> userAnswerStateProvider;
    private final Provider<SolutionPageViewModel> collectionViewModelProvider;
    private final Provider<MarkState> markStateProvider;
    private final Provider<List<Question>> questionsProvider;
    private final Provider<ObjectiveSubmitterType> submitterProvider;
    private final Provider<BaseActivity> baseActivityProvider;
    private final Provider<DialogManager> dialogManagerProvider;
    private final Provider<ActivityLauncher> activityLauncherProvider;
    private final Provider<ClickWrapper> clickWrapperProvider;

    /**
     * The twelve provider types are all distinct, so an argument passed out of place from create
     * fails to compile instead of wiring the wrong value.
     */
    public AnswerCardUIFactory(Provider<Exercise> exerciseProvider, Provider<Sheet> sheetProvider, Provider<ExerciseOptions> optionsProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<SolutionPageViewModel> collectionViewModelProvider, Provider<MarkState> markStateProvider, Provider<List<Question>> questionsProvider, Provider<ObjectiveSubmitterType> submitterProvider, Provider<BaseActivity> baseActivityProvider, Provider<DialogManager> dialogManagerProvider, Provider<ActivityLauncher> activityLauncherProvider, Provider<ClickWrapper> clickWrapperProvider) {
        this.exerciseProvider = exerciseProvider;
        this.sheetProvider = sheetProvider;
        this.optionsProvider = optionsProvider;
        this.userAnswerStateProvider = userAnswerStateProvider;
        this.collectionViewModelProvider = collectionViewModelProvider;
        this.markStateProvider = markStateProvider;
        this.questionsProvider = questionsProvider;
        this.submitterProvider = submitterProvider;
        this.baseActivityProvider = baseActivityProvider;
        this.dialogManagerProvider = dialogManagerProvider;
        this.activityLauncherProvider = activityLauncherProvider;
        this.clickWrapperProvider = clickWrapperProvider;
    }

    /**
     * Only a static form of the constructor; it keeps the same argument order.
     */
    public static AnswerCardUIFactory create(Provider<Exercise> exerciseProvider, Provider<Sheet> sheetProvider, Provider<ExerciseOptions> optionsProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<SolutionPageViewModel> collectionViewModelProvider, Provider<MarkState> markStateProvider, Provider<List<Question>> questionsProvider, Provider<ObjectiveSubmitterType> submitterProvider, Provider<BaseActivity> baseActivityProvider, Provider<DialogManager> dialogManagerProvider, Provider<ActivityLauncher> activityLauncherProvider, Provider<ClickWrapper> clickWrapperProvider) {
        return new AnswerCardUIFactory(exerciseProvider, sheetProvider, optionsProvider, userAnswerStateProvider, collectionViewModelProvider, markStateProvider, questionsProvider, submitterProvider, baseActivityProvider, dialogManagerProvider, activityLauncherProvider, clickWrapperProvider);
    }

    @Override
    public AnswerCardUI get() {
        // Adding a dependency means extending the fields, the constructor, create and this call
        // together, with the argument kept in the same position in each.
        return new AnswerCardUI(exerciseProvider.get(), sheetProvider.get(), optionsProvider.get(), userAnswerStateProvider.get(), collectionViewModelProvider.get(), markStateProvider.get(), questionsProvider.get(), submitterProvider.get(), baseActivityProvider.get(), dialogManagerProvider.get(), activityLauncherProvider.get(), clickWrapperProvider.get());
    }
}
