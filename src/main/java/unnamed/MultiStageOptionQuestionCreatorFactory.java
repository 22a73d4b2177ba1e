/*
 * Dagger factory that builds a new MultiStageOptionQuestionCreator on each get(), taking each of
 * its four dependencies from its provider at that moment. In the exercise component this factory
 * is wrapped in DoubleCheck, so one creator serves a whole component.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;

/** Makes the views of the exercise's multi-stage option questions. */
public final class MultiStageOptionQuestionCreatorFactory implements Factory<MultiStageOptionQuestionCreator> {
    private final Provider<UserAnswerState> userAnswerStateProvider;
    private final Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider;
    private final Provider<MaterialViewCreator> materialViewCreatorProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    /**
     * Only stores the providers. None of them is called until get().
     */
    public MultiStageOptionQuestionCreatorFactory(Provider<UserAnswerState> userAnswerStateProvider, Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider, Provider<MaterialViewCreator> materialViewCreatorProvider, Provider<BaseActivity> baseActivityProvider) {
        this.userAnswerStateProvider = userAnswerStateProvider;
        this.questionAnswerUpdaterProvider = questionAnswerUpdaterProvider;
        this.materialViewCreatorProvider = materialViewCreatorProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    /**
     * Static creation point used by the component; it does the same as the constructor.
     */
    public static MultiStageOptionQuestionCreatorFactory create(Provider<UserAnswerState> userAnswerStateProvider, Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider, Provider<MaterialViewCreator> materialViewCreatorProvider, Provider<BaseActivity> baseActivityProvider) {
        return new MultiStageOptionQuestionCreatorFactory(userAnswerStateProvider, questionAnswerUpdaterProvider, materialViewCreatorProvider, baseActivityProvider);
    }

    @Override
    public MultiStageOptionQuestionCreator get() {
        // Arguments follow the creator's constructor order. The four types differ, so swapping any
        // two would not compile.
        return new MultiStageOptionQuestionCreator(userAnswerStateProvider.get(), questionAnswerUpdaterProvider.get(), materialViewCreatorProvider.get(), baseActivityProvider.get());
    }
}
