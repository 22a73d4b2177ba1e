/*
 * Dagger factory that builds a ManualReviewSection from three providers. The section decides at
 * construction whether it is shown, so each get call yields a fresh section built from the answer,
 * analysis and sync options as they are at that moment.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.question.common.data.primemanual.PrimeManualUserAnswer;
import com.vallenix.android.question.common.data.shenlun.report.QuestionAnalysis;

/** A solution's marking section. */
public final class ManualReviewSectionFactory implements Factory<ManualReviewSection> {
    private final Provider<PrimeManualUserAnswer> primeManualUserAnswerProvider;
    private final Provider<QuestionAnalysis> questionAnalysisProvider;
    private final Provider<QuestionSyncState> questionSyncStateProvider;

    public ManualReviewSectionFactory(Provider<PrimeManualUserAnswer> primeManualUserAnswerProvider, Provider<QuestionAnalysis> questionAnalysisProvider, Provider<QuestionSyncState> questionSyncStateProvider) {
        this.primeManualUserAnswerProvider = primeManualUserAnswerProvider;
        this.questionAnalysisProvider = questionAnalysisProvider;
        this.questionSyncStateProvider = questionSyncStateProvider;
    }

    public static ManualReviewSectionFactory create(Provider<PrimeManualUserAnswer> primeManualUserAnswerProvider, Provider<QuestionAnalysis> questionAnalysisProvider, Provider<QuestionSyncState> questionSyncStateProvider) {
        return new ManualReviewSectionFactory(primeManualUserAnswerProvider, questionAnalysisProvider, questionSyncStateProvider);
    }

    @Override
    public ManualReviewSection get() {
        // The providers are read on each call, in the constructor's argument order. A null answer
        // from the first provider gives a hidden section, not an error.
        return new ManualReviewSection(primeManualUserAnswerProvider.get(), questionAnalysisProvider.get(), questionSyncStateProvider.get());
    }
}
