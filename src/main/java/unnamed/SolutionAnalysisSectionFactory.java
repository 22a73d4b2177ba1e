/*
 * Dagger factory that builds a new source section on every get. It takes the solution and the
 * question sync state from their providers at that moment, so each section sees the providers'
 * current values.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.Solution;

/** A solution's source section. */
public final class SolutionAnalysisSectionFactory implements Factory<SolutionAnalysisSection> {
    private final Provider<Solution> solutionProvider;
    private final Provider<QuestionSyncState> questionSyncStateProvider;

    public SolutionAnalysisSectionFactory(Provider<Solution> solutionProvider, Provider<QuestionSyncState> questionSyncStateProvider) {
        this.solutionProvider = solutionProvider;
        this.questionSyncStateProvider = questionSyncStateProvider;
    }

    public static SolutionAnalysisSectionFactory create(Provider<Solution> solutionProvider, Provider<QuestionSyncState> questionSyncStateProvider) {
        return new SolutionAnalysisSectionFactory(solutionProvider, questionSyncStateProvider);
    }

    /**
     * Nothing is cached. The section itself decides whether it shows, based on the solution's
     * source and the analysis option.
     */
    @Override
    public SolutionAnalysisSection get() {
        return new SolutionAnalysisSection(solutionProvider.get(), questionSyncStateProvider.get());
    }
}
