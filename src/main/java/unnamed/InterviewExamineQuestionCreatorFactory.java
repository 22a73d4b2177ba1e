/*
 * A Dagger factory that builds a new InterviewExamineQuestionCreator on every get. It passes in
 * the user answer state, answer updater, material view creator and activity, each taken from its
 * provider at that moment.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.exercise.objective.exercise.questions.InterviewExamineQuestionCreator;

/** Makes the views of the exercise's interview-examine questions. */
public final class InterviewExamineQuestionCreatorFactory implements Factory<InterviewExamineQuestionCreator> {
    private final Provider<UserAnswerState> userAnswerStateProvider;
    private final Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider;
    private final Provider<MaterialViewCreator> materialViewCreatorProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public InterviewExamineQuestionCreatorFactory(Provider<UserAnswerState> userAnswerStateProvider, Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider, Provider<MaterialViewCreator> materialViewCreatorProvider, Provider<BaseActivity> baseActivityProvider) {
        this.userAnswerStateProvider = userAnswerStateProvider;
        this.questionAnswerUpdaterProvider = questionAnswerUpdaterProvider;
        this.materialViewCreatorProvider = materialViewCreatorProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    /**
     * A static entry point that wraps the four providers in a new factory, with the same order as
     * the constructor.
     */
    public static InterviewExamineQuestionCreatorFactory create(Provider<UserAnswerState> userAnswerStateProvider, Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider, Provider<MaterialViewCreator> materialViewCreatorProvider, Provider<BaseActivity> baseActivityProvider) {
        return new InterviewExamineQuestionCreatorFactory(userAnswerStateProvider, questionAnswerUpdaterProvider, materialViewCreatorProvider, baseActivityProvider);
    }

    @Override
    public InterviewExamineQuestionCreator get() {
        // Each call asks every provider again and caches nothing, so every creator gets the
        // providers' current values. The arguments must stay in the constructor's order: answer
        // state, updater, material creator, activity.
        return new InterviewExamineQuestionCreator(userAnswerStateProvider.get(), questionAnswerUpdaterProvider.get(), materialViewCreatorProvider.get(), baseActivityProvider.get());
    }
}
