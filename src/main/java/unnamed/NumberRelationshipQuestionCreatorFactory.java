/*
 * Dagger factory that builds a new NumberRelationshipQuestionCreator on each get() and reads its
 * six providers only then. In the component this factory is wrapped in DoubleCheck, and its
 * creator is one of those handed to the question creator selector. The keyboard and solution
 * repository it receives are single instances within that component.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.exercise.objective.exercise.questions.numberrelationship.KeyboardUI;
import com.vallenix.android.exercise.objective.exercise.questions.numberrelationship.NumberRelationshipQuestionCreator;

/** Makes the views of the exercise's number-relationship questions. */
public final class NumberRelationshipQuestionCreatorFactory implements Factory<NumberRelationshipQuestionCreator> {
    private final Provider<ExercisePageState> pageStateProvider;
    private final Provider<UserAnswerState> userAnswerStateProvider;
    /**
     * The solution repository, which the component builds from the converted solutions.
     */
    private final Provider<SolutionRepository> solutionRepositoryProvider;
    private final Provider<BaseActivity> baseActivityProvider;
    private final Provider<MaterialViewCreator> materialViewCreatorProvider;
    /**
     * The number keyboard, which the component builds from the activity alone.
     */
    private final Provider<KeyboardUI> keyboardUIProvider;

    /**
     * Only stores the providers; nothing is built until get().
     */
    public NumberRelationshipQuestionCreatorFactory(Provider<ExercisePageState> pageStateProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<SolutionRepository> solutionRepositoryProvider, Provider<BaseActivity> baseActivityProvider, Provider<MaterialViewCreator> materialViewCreatorProvider, Provider<KeyboardUI> keyboardUIProvider) {
        this.pageStateProvider = pageStateProvider;
        this.userAnswerStateProvider = userAnswerStateProvider;
        this.solutionRepositoryProvider = solutionRepositoryProvider;
        this.baseActivityProvider = baseActivityProvider;
        this.materialViewCreatorProvider = materialViewCreatorProvider;
        this.keyboardUIProvider = keyboardUIProvider;
    }

    public static NumberRelationshipQuestionCreatorFactory create(Provider<ExercisePageState> pageStateProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<SolutionRepository> solutionRepositoryProvider, Provider<BaseActivity> baseActivityProvider, Provider<MaterialViewCreator> materialViewCreatorProvider, Provider<KeyboardUI> keyboardUIProvider) {
        return new NumberRelationshipQuestionCreatorFactory(pageStateProvider, userAnswerStateProvider, solutionRepositoryProvider, baseActivityProvider, materialViewCreatorProvider, keyboardUIProvider);
    }

    @Override
    public NumberRelationshipQuestionCreator get() {
        // Arguments follow the creator's constructor order. Every type differs, so a reordering
        // fails to compile.
        return new NumberRelationshipQuestionCreator(pageStateProvider.get(), userAnswerStateProvider.get(), solutionRepositoryProvider.get(), baseActivityProvider.get(), materialViewCreatorProvider.get(), keyboardUIProvider.get());
    }
}
