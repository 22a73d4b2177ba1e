/*
 * Dagger factory that keeps one provider per constructor argument of PickArgumentQuestionCreator.
 * On each get it pulls a value from every provider and builds a new creator. Values are resolved
 * at get time, not when the factory is made.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;

/** Makes the views of the exercise's pick-the-argument questions. */
public final class PickArgumentQuestionCreatorFactory implements Factory<PickArgumentQuestionCreator> {
    /**
     * Each field holds a provider, not a value, so the dependency is looked up only when get runs.
     */
    private final Provider<Exercise> exerciseProvider;
    private final Provider<UserAnswerState> userAnswerStateProvider;
    private final Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider;
    private final Provider<QuestionSyncState> questionSyncStateProvider;
    private final Provider<BaseActivity> baseActivityProvider;

    public PickArgumentQuestionCreatorFactory(Provider<Exercise> exerciseProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider, Provider<QuestionSyncState> questionSyncStateProvider, Provider<BaseActivity> baseActivityProvider) {
        this.exerciseProvider = exerciseProvider;
        this.userAnswerStateProvider = userAnswerStateProvider;
        this.questionAnswerUpdaterProvider = questionAnswerUpdaterProvider;
        this.questionSyncStateProvider = questionSyncStateProvider;
        this.baseActivityProvider = baseActivityProvider;
    }

    /**
     * Same as calling the constructor with these providers.
     */
    public static PickArgumentQuestionCreatorFactory create(Provider<Exercise> exerciseProvider, Provider<UserAnswerState> userAnswerStateProvider, Provider<QuestionAnswerUpdater> questionAnswerUpdaterProvider, Provider<QuestionSyncState> questionSyncStateProvider, Provider<BaseActivity> baseActivityProvider) {
        return new PickArgumentQuestionCreatorFactory(exerciseProvider, userAnswerStateProvider, questionAnswerUpdaterProvider, questionSyncStateProvider, baseActivityProvider);
    }

    @Override
    public PickArgumentQuestionCreator get() {
        // Argument order must match the creator's constructor: exercise, user answer state, answer
        // updater, sync state, activity. Swapping two providers of the same type would compile but
        // pass the wrong value. Each call returns a new creator, not a cached one.
        return new PickArgumentQuestionCreator(exerciseProvider.get(), userAnswerStateProvider.get(), questionAnswerUpdaterProvider.get(), questionSyncStateProvider.get(), baseActivityProvider.get());
    }
}
