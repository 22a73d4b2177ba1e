/*
 * Builds the lookup that gives each question of an exercise its extra-service card as observable
 * data, backed by an ExtraServiceViewModel kept in the ViewModelStoreOwner's store. get() fetches
 * that view model, initialises it with the course, the service codes 1 and 2, and a supplier of
 * the exercise. It then returns a repository lambda that hands back a question's card LiveData and
 * starts a load only while that data has no value. Every repository built against the same owner
 * shares one view model, so cards loaded through one are seen by the others.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.exercise.objective.solution.SolutionParams;
import com.vallenix.android.question.common.extra_service.ExtraServiceViewModel;
import com.vallenix.android.question.common.extra_service.QuestionCard;

import java.util.Arrays;
import java.util.List;

/**
 * The extra-service cards of the exercise's questions (quick ask and video), kept in the activity's
 * store; a question's card is loaded the first time it is asked for.
 */
public final class QuestionCardCacheFactory implements Factory<EpisodeRepository<Long, QuestionCard>> {
    private final Provider<String> courseProvider;
    private final Provider<SolutionParams> solutionParamsProvider;
    private final Provider<Exercise> exerciseProvider;
    private final Provider<List<Long>> questionIdsProvider;
    private final Provider<SolutionRepository> solutionRepositoryProvider;
    private final Provider<UserAnswerSelector> userAnswerSelectorProvider;
    /**
     * The owner whose ViewModelStore holds the card view model; ViewModelProvider returns the
     * stored instance on later calls instead of making a new one.
     */
    private final Provider<ViewModelStoreOwner> viewModelSourceProvider;

    public QuestionCardCacheFactory(Provider<String> courseProvider, Provider<SolutionParams> solutionParamsProvider,
            Provider<Exercise> exerciseProvider, Provider<List<Long>> questionIdsProvider,
            Provider<SolutionRepository> solutionRepositoryProvider, Provider<UserAnswerSelector> userAnswerSelectorProvider,
            Provider<ViewModelStoreOwner> viewModelSourceProvider) {
        this.courseProvider = courseProvider;
        this.solutionParamsProvider = solutionParamsProvider;
        this.exerciseProvider = exerciseProvider;
        this.questionIdsProvider = questionIdsProvider;
        this.solutionRepositoryProvider = solutionRepositoryProvider;
        this.userAnswerSelectorProvider = userAnswerSelectorProvider;
        this.viewModelSourceProvider = viewModelSourceProvider;
    }

    public static QuestionCardCacheFactory create(Provider<String> courseProvider, Provider<SolutionParams> solutionParamsProvider,
            Provider<Exercise> exerciseProvider, Provider<List<Long>> questionIdsProvider,
            Provider<SolutionRepository> solutionRepositoryProvider, Provider<UserAnswerSelector> userAnswerSelectorProvider,
            Provider<ViewModelStoreOwner> viewModelSourceProvider) {
        return new QuestionCardCacheFactory(courseProvider, solutionParamsProvider, exerciseProvider, questionIdsProvider,
                solutionRepositoryProvider, userAnswerSelectorProvider, viewModelSourceProvider);
    }

    @Override
    public EpisodeRepository<Long, QuestionCard> get() {
        ExtraServiceViewModel cards = new ViewModelProvider(viewModelSourceProvider.get()).get(ExtraServiceViewModel.class);
        // Read once per get(), so the supplier passed to init keeps returning this same exercise
        // even if the provider would later yield another.
        Exercise exercise = exerciseProvider.get();
        // The codes 1 and 2 are the ones QuestionCardSection shows as quick ask and video.
        cards.init(courseProvider.get(), 1, Arrays.asList(1, 2), () -> exercise);
        return questionId -> {
            LiveData<QuestionCard> card = cards.getQuestionCardData(questionId);
            // A null value means no card has been published yet, so the load starts then. A
            // question whose card is already there is not fetched again, but a second call before
            // the first load publishes starts another load.
            if (card.getValue() == null) {
                cards.loadQuestionCard(questionId);
            }
            // The LiveData is returned at once; observers receive the card when loadQuestionCard
            // publishes it.
            return card;
        };
    }
}
