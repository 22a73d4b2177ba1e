/*
 * Dagger factory for GraphicsReasoningViewCreator. It holds one Provider per constructor argument,
 * and on each get() it asks every provider for a value and passes the four values into a new
 * creator.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;

/** Makes the views of the exercise's graphics-reasoning questions. */
public final class GraphicsReasoningViewCreatorFactory implements Factory<GraphicsReasoningViewCreator> {
    /**
     * The providers are kept, not their values, so each get() resolves the dependencies again at
     * that moment.
     */
    private final Provider<UserAnswerState> userAnswerStateProvider;
    private final Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider;
    private final Provider<MaterialViewCreator> materialViewCreatorProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public GraphicsReasoningViewCreatorFactory(Provider<UserAnswerState> userAnswerStateProvider, Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider, Provider<MaterialViewCreator> materialViewCreatorProvider, Provider<BaseActivity> baseActivityProvider) {
        this.userAnswerStateProvider = userAnswerStateProvider;
        this.questionAnswerUpdaterProvider = questionAnswerUpdaterProvider;
        this.materialViewCreatorProvider = materialViewCreatorProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    /**
     * Does the same as the constructor, as a static factory method.
     */
    public static GraphicsReasoningViewCreatorFactory create(Provider<UserAnswerState> userAnswerStateProvider, Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider, Provider<MaterialViewCreator> materialViewCreatorProvider, Provider<BaseActivity> baseActivityProvider) {
        return new GraphicsReasoningViewCreatorFactory(userAnswerStateProvider, questionAnswerUpdaterProvider, materialViewCreatorProvider, baseActivityProvider);
    }

    @Override
    public GraphicsReasoningViewCreator get() {
        // The argument order must match the GraphicsReasoningViewCreator constructor: answer
        // state, answer updater, material view creator, then the activity.
        return new GraphicsReasoningViewCreator(userAnswerStateProvider.get(), questionAnswerUpdaterProvider.get(), materialViewCreatorProvider.get(), baseActivityProvider.get());
    }
}
