package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.exercise.objective.exercise.questions.StepFillingQuestionCreator;

/** Makes the views of the exercise's step-filling questions. */
public final class StepFillingQuestionCreatorFactory implements Factory<StepFillingQuestionCreator> {
    private final Provider<Exercise> exerciseProvider;
    private final Provider<UserAnswerState> userAnswerStateProvider;
    private final Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider;
    private final Provider<QuestionSyncState> questionSyncStateProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public StepFillingQuestionCreatorFactory(Provider<Exercise> exerciseProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider, Provider<QuestionSyncState> questionSyncStateProvider, Provider<BaseActivity> baseActivityProvider) {
        this.exerciseProvider = exerciseProvider;
        this.userAnswerStateProvider = userAnswerStateProvider;
        this.questionAnswerUpdaterProvider = questionAnswerUpdaterProvider;
        this.questionSyncStateProvider = questionSyncStateProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    public static StepFillingQuestionCreatorFactory create(Provider<Exercise> exerciseProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider, Provider<QuestionSyncState> questionSyncStateProvider, Provider<BaseActivity> baseActivityProvider) {
        return new StepFillingQuestionCreatorFactory(exerciseProvider, userAnswerStateProvider, questionAnswerUpdaterProvider, questionSyncStateProvider, baseActivityProvider);
    }

    @Override
    public StepFillingQuestionCreator get() {
        return new StepFillingQuestionCreator(exerciseProvider.get(), userAnswerStateProvider.get(), questionAnswerUpdaterProvider.get(), questionSyncStateProvider.get(), baseActivityProvider.get());
    }
}
