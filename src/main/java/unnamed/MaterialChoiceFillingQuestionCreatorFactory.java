/*
 * Supplies a MaterialChoiceFillingQuestionCreator on each get() call, from four providers read at
 * that call. The creator renders a question's blanks filled from the answer UserAnswerState holds
 * for its id, sends each edit to QuestionAnswerUpdater, and returns the MaterialViewCreator paired
 * with the question view.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;

/** Makes the views of the exercise's material choice-filling questions. */
public final class MaterialChoiceFillingQuestionCreatorFactory implements Factory<MaterialChoiceFillingQuestionCreator> {
    /**
     * Read on every get(); the answer it holds for a question id seeds the blanks, and a missing
     * answer passes null to the renderer.
     */
    private final Provider<UserAnswerState> userAnswerStateProvider;
    private final Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider;
    /**
     * The BaseActivity is the context of both the blank container and the blanks renderer.
     */
    private final Provider<BaseActivity> baseActivityProvider;
    private final Provider<MaterialViewCreator> materialViewCreatorProvider;

    public MaterialChoiceFillingQuestionCreatorFactory(Provider<UserAnswerState> userAnswerStateProvider, Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider, Provider<BaseActivity> baseActivityProvider, Provider<MaterialViewCreator> materialViewCreatorProvider) {
        this.userAnswerStateProvider = userAnswerStateProvider;
        this.questionAnswerUpdaterProvider = questionAnswerUpdaterProvider;
        this.baseActivityProvider = baseActivityProvider;
        this.materialViewCreatorProvider = materialViewCreatorProvider;
    }

    public static MaterialChoiceFillingQuestionCreatorFactory create(Provider<UserAnswerState> userAnswerStateProvider, Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider, Provider<BaseActivity> baseActivityProvider, Provider<MaterialViewCreator> materialViewCreatorProvider) {
        return new MaterialChoiceFillingQuestionCreatorFactory(userAnswerStateProvider, questionAnswerUpdaterProvider, baseActivityProvider, materialViewCreatorProvider);
    }

    @Override
    public MaterialChoiceFillingQuestionCreator get() {
        // Arguments follow the creator's constructor order: answer state, updater, activity,
        // material view creator.
        return new MaterialChoiceFillingQuestionCreator(userAnswerStateProvider.get(), questionAnswerUpdaterProvider.get(), baseActivityProvider.get(), materialViewCreatorProvider.get());
    }
}
