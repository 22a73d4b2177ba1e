/*
 * Builds YanyuQuestionViewCreator instances for dependency injection from four providers. The
 * providers are held unresolved until get(). Each get() resolves all of them in constructor order
 * (answer state, answer updater, material view creator, activity) and returns a new creator.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;

/** Makes the views of the exercise's language-usage questions. */
public final class YanyuQuestionViewCreatorFactory implements Factory<YanyuQuestionViewCreator> {
    private final Provider<UserAnswerState> userAnswerStateProvider;
    private final Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider;
    private final Provider<MaterialViewCreator> materialViewCreatorProvider;
    /**
     * The activity comes last here, unlike in the writing creator, where it is fourth of seven.
     */
    private final Provider<BaseActivity> baseActivityProvider;

    public YanyuQuestionViewCreatorFactory(Provider<UserAnswerState> userAnswerStateProvider, Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider, Provider<MaterialViewCreator> materialViewCreatorProvider, Provider<BaseActivity> baseActivityProvider) {
        this.userAnswerStateProvider = userAnswerStateProvider;
        this.questionAnswerUpdaterProvider = questionAnswerUpdaterProvider;
        this.materialViewCreatorProvider = materialViewCreatorProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    /**
     * Static entry point that generated component code can call; it does the same as the
     * constructor.
     */
    public static YanyuQuestionViewCreatorFactory create(Provider<UserAnswerState> userAnswerStateProvider, Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider, Provider<MaterialViewCreator> materialViewCreatorProvider, Provider<BaseActivity> baseActivityProvider) {
        return new YanyuQuestionViewCreatorFactory(userAnswerStateProvider, questionAnswerUpdaterProvider, materialViewCreatorProvider, baseActivityProvider);
    }

    @Override
    public YanyuQuestionViewCreator get() {
        // Every call makes a new creator from values requested from the providers at that moment.
        return new YanyuQuestionViewCreator(userAnswerStateProvider.get(), questionAnswerUpdaterProvider.get(), materialViewCreatorProvider.get(), baseActivityProvider.get());
    }
}
