/*
 * Dagger factory that builds a new MultiStepNestQuestionCreator on each get(), reading its five
 * providers only then. The component passes its id string as the String course provider and wraps
 * this factory in DoubleCheck, so one creator serves a component.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.exercise.objective.exercise.questions.MultiStepNestQuestionCreator;

/** Makes the views of the exercise's multi-step nested questions. */
public final class MultiStepNestQuestionCreatorFactory implements Factory<MultiStepNestQuestionCreator> {
    /**
     * This is the only String dependency; the component binds it to the id string it was created
     * with.
     */
    private final Provider<String> courseProvider;
    private final Provider<ExercisePageState> pageStateProvider;
    private final Provider<BaseActivity> baseActivityProvider;
    private final Provider<MaterialViewCreator> materialViewCreatorProvider;
    private final Provider<UserAnswerState> userAnswerStateProvider;

    /**
     * Stores the providers without calling them, so no dependency is built before get().
     */
    public MultiStepNestQuestionCreatorFactory(Provider<String> courseProvider, Provider<ExercisePageState> pageStateProvider, Provider<BaseActivity> baseActivityProvider, Provider<MaterialViewCreator> materialViewCreatorProvider, Provider<UserAnswerState> userAnswerStateProvider) {
        this.courseProvider = courseProvider;
        this.pageStateProvider = pageStateProvider;
        this.baseActivityProvider = baseActivityProvider;
        this.materialViewCreatorProvider = materialViewCreatorProvider;
        this.userAnswerStateProvider = userAnswerStateProvider;
    }

    public static MultiStepNestQuestionCreatorFactory create(Provider<String> courseProvider, Provider<ExercisePageState> pageStateProvider, Provider<BaseActivity> baseActivityProvider, Provider<MaterialViewCreator> materialViewCreatorProvider, Provider<UserAnswerState> userAnswerStateProvider) {
        return new MultiStepNestQuestionCreatorFactory(courseProvider, pageStateProvider, baseActivityProvider, materialViewCreatorProvider, userAnswerStateProvider);
    }

    @Override
    public MultiStepNestQuestionCreator get() {
        // Argument order must match the creator's constructor: course string, page state,
        // activity, material view creator, answer state.
        return new MultiStepNestQuestionCreator(courseProvider.get(), pageStateProvider.get(), baseActivityProvider.get(), materialViewCreatorProvider.get(), userAnswerStateProvider.get());
    }
}
