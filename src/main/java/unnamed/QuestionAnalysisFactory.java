/*
 * Each get reads the question id from its provider and asks the solution module for that
 * question's analysis. The constructor and create only store their arguments, and nothing is
 * cached between calls.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.question.common.data.shenlun.report.QuestionAnalysis;

/** The analysis of the solution's question, from the solution module. */
public final class QuestionAnalysisFactory implements Factory<QuestionAnalysis> {
    private final SolutionModule module;
    private final Provider<Long> questionIdProvider;

    public QuestionAnalysisFactory(SolutionModule module, Provider<Long> questionIdProvider) {
        this.module = module;
        this.questionIdProvider = questionIdProvider;
    }

    public static QuestionAnalysisFactory create(SolutionModule module, Provider<Long> questionIdProvider) {
        return new QuestionAnalysisFactory(module, questionIdProvider);
    }

    @Override
    public QuestionAnalysis get() {
        // Whatever the module returns for the id is handed on unchanged.
        return module.questionAnalysis(questionIdProvider.get());
    }
}
