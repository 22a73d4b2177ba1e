/*
 * Dagger factory for ReturnPanelController that holds four providers. Each get asks every provider
 * once for its instance and passes the four to a new controller. Whether those instances are
 * shared or fresh on each call depends on each provider's own binding.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.exercise.objective.exercise.practice.PracticeQuestionsAdapter;

/** The panel that takes a practice back to its questions. */
public final class ReturnPanelControllerFactory implements Factory<ReturnPanelController> {
    private final Provider<ExercisePositionState> positionStateProvider;
    private final Provider<UserAnswerState> userAnswerStateProvider;
    private final Provider<PracticeQuestionsAdapter> questionsAdapterProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public ReturnPanelControllerFactory(Provider<ExercisePositionState> positionStateProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<PracticeQuestionsAdapter> questionsAdapterProvider, Provider<BaseActivity> baseActivityProvider) {
        this.positionStateProvider = positionStateProvider;
        this.userAnswerStateProvider = userAnswerStateProvider;
        this.questionsAdapterProvider = questionsAdapterProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    /**
     * Static entry point that only wraps the constructor; nothing is resolved here, because the
     * providers are queried later, in get.
     */
    public static ReturnPanelControllerFactory create(Provider<ExercisePositionState> positionStateProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<PracticeQuestionsAdapter> questionsAdapterProvider, Provider<BaseActivity> baseActivityProvider) {
        return new ReturnPanelControllerFactory(positionStateProvider, userAnswerStateProvider, questionsAdapterProvider, baseActivityProvider);
    }

    @Override
    public ReturnPanelController get() {
        // The argument order must match the controller's constructor: position state, user
        // answers, questions adapter, then activity.
        return new ReturnPanelController(positionStateProvider.get(), userAnswerStateProvider.get(), questionsAdapterProvider.get(), baseActivityProvider.get());
    }
}
