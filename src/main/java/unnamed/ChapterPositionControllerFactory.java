/*
 * Lets Dagger build ChapterPositionController. It keeps one Provider for each of the controller's
 * five constructor arguments. On each get(), it reads all five and builds a new controller from
 * them. The static create method only wraps the constructor.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Question;
import java.util.List;

/** Keeps the exercise's page on its chapter's questions. */
public final class ChapterPositionControllerFactory implements Factory<ChapterPositionController> {
    /**
     * These providers follow the order of the controller's constructor parameters, and get()
     * passes their values positionally.
     */
    private final Provider<ExercisePositionState> positionStateProvider;
    private final Provider<ExercisePageState> pageStateProvider;
    private final Provider<List<Question>> questionsProvider;
    private final Provider<UserAnswerState> userAnswerStateProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public ChapterPositionControllerFactory(Provider<ExercisePositionState> positionStateProvider, Provider<ExercisePageState> pageStateProvider, Provider<List<Question>> questionsProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<BaseActivity> baseActivityProvider) {
        this.positionStateProvider = positionStateProvider;
        this.pageStateProvider = pageStateProvider;
        this.questionsProvider = questionsProvider;
        this.userAnswerStateProvider = userAnswerStateProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static ChapterPositionControllerFactory create(Provider<ExercisePositionState> positionStateProvider, Provider<ExercisePageState> pageStateProvider, Provider<List<Question>> questionsProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<BaseActivity> baseActivityProvider) {
        return new ChapterPositionControllerFactory(positionStateProvider, pageStateProvider, questionsProvider, userAnswerStateProvider, baseActivityProvider);
    }

    @Override
    public ChapterPositionController get() {
        // Every get() reads each provider at call time and returns a new controller. Nothing is
        // kept here, so whether callers share one controller depends on how this factory is used.
        return new ChapterPositionController(positionStateProvider.get(), pageStateProvider.get(), questionsProvider.get(), userAnswerStateProvider.get(), baseActivityProvider.get());
    }
}
