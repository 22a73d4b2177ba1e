/*
 * Builds a SolutionTextSection from the current solution and sync state on every get(). The
 * section settles its visibility in its constructor, so an options change takes effect only in
 * sections made by later calls.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.Solution;

/** A solution's explanation section. */
public final class SolutionTextSectionFactory implements Factory<SolutionTextSection> {
    private final Provider<Solution> solutionProvider;
    private final Provider<QuestionSyncState> questionSyncStateProvider;

    public SolutionTextSectionFactory(Provider<Solution> solutionProvider, Provider<QuestionSyncState> questionSyncStateProvider) {
        this.solutionProvider = solutionProvider;
        this.questionSyncStateProvider = questionSyncStateProvider;
    }

    public static SolutionTextSectionFactory create(Provider<Solution> solutionProvider, Provider<QuestionSyncState> questionSyncStateProvider) {
        return new SolutionTextSectionFactory(solutionProvider, questionSyncStateProvider);
    }

    @Override
    public SolutionTextSection get() {
        // The solution comes first and the sync state second, matching the section constructor.
        return new SolutionTextSection(solutionProvider.get(), questionSyncStateProvider.get());
    }
}
