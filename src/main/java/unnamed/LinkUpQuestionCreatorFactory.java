/*
 * Dagger factory for LinkUpQuestionCreator. It holds one provider per constructor argument, and on
 * every get call it asks each provider for an instance and passes the four in the creator's
 * constructor order, so each call yields a new creator.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;

/** Makes the views of the exercise's link-up questions. */
public final class LinkUpQuestionCreatorFactory implements Factory<LinkUpQuestionCreator> {
    private final Provider<UserAnswerState> userAnswerStateProvider;
    private final Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider;
    private final Provider<MaterialViewCreator> materialViewCreatorProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public LinkUpQuestionCreatorFactory(Provider<UserAnswerState> userAnswerStateProvider, Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider, Provider<MaterialViewCreator> materialViewCreatorProvider, Provider<BaseActivity> baseActivityProvider) {
        this.userAnswerStateProvider = userAnswerStateProvider;
        this.questionAnswerUpdaterProvider = questionAnswerUpdaterProvider;
        this.materialViewCreatorProvider = materialViewCreatorProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    /**
     * Static entry equal to the constructor; it only wraps the same four providers.
     */
    public static LinkUpQuestionCreatorFactory create(Provider<UserAnswerState> userAnswerStateProvider, Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider, Provider<MaterialViewCreator> materialViewCreatorProvider, Provider<BaseActivity> baseActivityProvider) {
        return new LinkUpQuestionCreatorFactory(userAnswerStateProvider, questionAnswerUpdaterProvider, materialViewCreatorProvider, baseActivityProvider);
    }

    @Override
    public LinkUpQuestionCreator get() {
        // The argument order must match LinkUpQuestionCreator's constructor: answer state, answer
        // updater, material view creator, then activity.
        return new LinkUpQuestionCreator(userAnswerStateProvider.get(), questionAnswerUpdaterProvider.get(), materialViewCreatorProvider.get(), baseActivityProvider.get());
    }
}
