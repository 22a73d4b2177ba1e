/*
 * Supplies BlankFillingQuestionCreator instances through Dagger's Factory. The five providers are
 * stored at construction, and each get() pulls one value from every provider and builds a new
 * creator. Nothing is cached here, so any scoping comes from the providers themselves.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.exercise.objective.exercise.questions.BlankFillingQuestionCreator;

/** Makes the views of the exercise's blank-filling questions. */
public final class BlankFillingQuestionCreatorFactory implements Factory<BlankFillingQuestionCreator> {
    /**
     * Each provider is read only inside get(), never at construction, so its value is taken when a
     * creator is requested.
     */
    private final Provider<String> courseProvider;
    private final Provider<ExercisePageState> pageStateProvider;
    private final Provider<UserAnswerState> userAnswerStateProvider;
    private final Provider<BaseActivity> baseActivityProvider;
    private final Provider<MaterialViewCreator> materialViewCreatorProvider;

    public BlankFillingQuestionCreatorFactory(Provider<String> courseProvider, Provider<ExercisePageState> pageStateProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<BaseActivity> baseActivityProvider, Provider<MaterialViewCreator> materialViewCreatorProvider) {
        this.courseProvider = courseProvider;
        this.pageStateProvider = pageStateProvider;
        this.userAnswerStateProvider = userAnswerStateProvider;
        this.baseActivityProvider = baseActivityProvider;
        this.materialViewCreatorProvider = materialViewCreatorProvider;
    }

    /**
     * Static counterpart of the constructor, taking the providers in the same order.
     */
    public static BlankFillingQuestionCreatorFactory create(Provider<String> courseProvider, Provider<ExercisePageState> pageStateProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<BaseActivity> baseActivityProvider, Provider<MaterialViewCreator> materialViewCreatorProvider) {
        return new BlankFillingQuestionCreatorFactory(courseProvider, pageStateProvider, userAnswerStateProvider, baseActivityProvider, materialViewCreatorProvider);
    }

    @Override
    public BlankFillingQuestionCreator get() {
        // The arguments follow the creator's constructor order: the course String first, then page
        // state, answer state, activity and material view creator.
        return new BlankFillingQuestionCreator(courseProvider.get(), pageStateProvider.get(), userAnswerStateProvider.get(), baseActivityProvider.get(), materialViewCreatorProvider.get());
    }
}
