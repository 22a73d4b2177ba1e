package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;

/** Makes the views of the exercise's stem-choice questions. */
public final class StemChoiceQuestionViewCreatorFactory implements Factory<StemChoiceQuestionViewCreator> {
    private final Provider<UserAnswerState> userAnswerStateProvider;
    private final Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider;
    private final Provider<MaterialViewCreator> materialViewCreatorProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public StemChoiceQuestionViewCreatorFactory(Provider<UserAnswerState> userAnswerStateProvider, Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider, Provider<MaterialViewCreator> materialViewCreatorProvider, Provider<BaseActivity> baseActivityProvider) {
        this.userAnswerStateProvider = userAnswerStateProvider;
        this.questionAnswerUpdaterProvider = questionAnswerUpdaterProvider;
        this.materialViewCreatorProvider = materialViewCreatorProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static StemChoiceQuestionViewCreatorFactory create(Provider<UserAnswerState> userAnswerStateProvider, Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider, Provider<MaterialViewCreator> materialViewCreatorProvider, Provider<BaseActivity> baseActivityProvider) {
        return new StemChoiceQuestionViewCreatorFactory(userAnswerStateProvider, questionAnswerUpdaterProvider, materialViewCreatorProvider, baseActivityProvider);
    }

    @Override
    public StemChoiceQuestionViewCreator get() {
        return new StemChoiceQuestionViewCreator(userAnswerStateProvider.get(), questionAnswerUpdaterProvider.get(), materialViewCreatorProvider.get(), baseActivityProvider.get());
    }
}
