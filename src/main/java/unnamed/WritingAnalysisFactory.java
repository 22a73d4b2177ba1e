/*
 * Supplies a WritingAnalysis for dependency injection by asking the solution module for one, using
 * the question id from its provider.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.business.question.data.WritingAnalysis;

/** The writing analysis of the solution's question, from the solution module. */
public final class WritingAnalysisFactory implements Factory<WritingAnalysis> {
    private final SolutionModule module;
    private final Provider<Long> questionIdProvider;

    public WritingAnalysisFactory(SolutionModule module, Provider<Long> questionIdProvider) {
        this.module = module;
        this.questionIdProvider = questionIdProvider;
    }

    public static WritingAnalysisFactory create(SolutionModule module, Provider<Long> questionIdProvider) {
        return new WritingAnalysisFactory(module, questionIdProvider);
    }

    @Override
    public WritingAnalysis get() {
        // The id is taken from its provider at each get() rather than at construction, so the
        // value current at lookup time is used.
        return module.writingAnalysis(questionIdProvider.get());
    }
}
