/*
 * Dagger factory that builds a PracticeQuestionsAdapter from eight providers. The factory only
 * keeps the providers as given and resolves none of them until get() runs. Each get() then asks
 * every provider once and builds a new adapter, so whether two adapters share a dependency depends
 * on how that provider is scoped. create is a static shortcut that forwards its arguments to the
 * constructor unchanged.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.exercise.objective.exercise.QuickAskUI;
import com.vallenix.android.exercise.objective.exercise.practice.FavoriteUI;
import com.vallenix.android.exercise.objective.exercise.practice.PracticeQuestionsAdapter;
import com.vallenix.android.exercise.objective.exercise.recite.QuestionToSolutionUI;
import com.vallenix.android.exercise.objective.solution.NoticeUI;
import com.vallenix.android.exercise.timer.LearnTimeCollecter;

/** The pages of a practice. */
public final class PracticeQuestionsAdapterFactory implements Factory<PracticeQuestionsAdapter> {
    /**
     * Providers rather than instances are held, so each dependency is looked up only when get()
     * runs, not when the factory is made.
     */
    private final Provider<ExercisePageState> pageStateProvider;
    private final Provider<SolutionRepository> solutionRepositoryProvider;
    private final Provider<QuestionToSolutionUI> questionToSolutionUIProvider;
    private final Provider<FavoriteUI> favoriteUIProvider;
    private final Provider<NoticeUI> noticeUIProvider;
    private final Provider<QuickAskUI> quickAskUIProvider;
    private final Provider<QuestionDoneCallback> questionDoneCallbackProvider;
    private final Provider<LearnTimeCollecter> learnTimeCollecterProvider;

    /**
     * The constructor only stores the providers and calls none of them, so building the factory
     * has no side effects on the dependencies.
     */
    public PracticeQuestionsAdapterFactory(Provider<ExercisePageState> pageStateProvider, Provider<SolutionRepository> solutionRepositoryProvider, Provider<QuestionToSolutionUI> questionToSolutionUIProvider, Provider<FavoriteUI> favoriteUIProvider, Provider<NoticeUI> noticeUIProvider, Provider<QuickAskUI> quickAskUIProvider, Provider<QuestionDoneCallback> questionDoneCallbackProvider, Provider<LearnTimeCollecter> learnTimeCollecterProvider) {
        this.pageStateProvider = pageStateProvider;
        this.solutionRepositoryProvider = solutionRepositoryProvider;
        this.questionToSolutionUIProvider = questionToSolutionUIProvider;
        this.favoriteUIProvider = favoriteUIProvider;
        this.noticeUIProvider = noticeUIProvider;
        this.quickAskUIProvider = quickAskUIProvider;
        this.questionDoneCallbackProvider = questionDoneCallbackProvider;
        this.learnTimeCollecterProvider = learnTimeCollecterProvider;
    }

    public static PracticeQuestionsAdapterFactory create(Provider<ExercisePageState> pageStateProvider, Provider<SolutionRepository> solutionRepositoryProvider, Provider<QuestionToSolutionUI> questionToSolutionUIProvider, Provider<FavoriteUI> favoriteUIProvider, Provider<NoticeUI> noticeUIProvider, Provider<QuickAskUI> quickAskUIProvider, Provider<QuestionDoneCallback> questionDoneCallbackProvider, Provider<LearnTimeCollecter> learnTimeCollecterProvider) {
        return new PracticeQuestionsAdapterFactory(pageStateProvider, solutionRepositoryProvider, questionToSolutionUIProvider, favoriteUIProvider, noticeUIProvider, quickAskUIProvider, questionDoneCallbackProvider, learnTimeCollecterProvider);
    }

    /**
     * No instance is cached here: every call builds a fresh adapter.
     */
    @Override
    public PracticeQuestionsAdapter get() {
        // Provider results go into the adapter constructor by position, in the same order as the
        // fields and the constructor parameters above.
        return new PracticeQuestionsAdapter(pageStateProvider.get(), solutionRepositoryProvider.get(), questionToSolutionUIProvider.get(), favoriteUIProvider.get(), noticeUIProvider.get(), quickAskUIProvider.get(), questionDoneCallbackProvider.get(), learnTimeCollecterProvider.get());
    }
}
