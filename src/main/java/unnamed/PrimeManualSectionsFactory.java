/*
 * Builds a fresh list on each get call. When the answer provider yields a non-null answer, the
 * list holds the manual review section; otherwise it is empty. The answer is asked for first, so
 * the section provider is called only when there is an answer.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.question.common.data.primemanual.PrimeManualUserAnswer;

import java.util.ArrayList;
import java.util.List;

/** The sections of an answer handed in for marking: its review; none for other answers. */
public final class PrimeManualSectionsFactory implements Factory<List<ListPresenter>> {
    private final Provider<PrimeManualUserAnswer> primeManualUserAnswerProvider;
    private final Provider<ManualReviewSection> manualReviewSectionProvider;
    private final Provider<QuestionSyncState> questionSyncStateProvider;

    public PrimeManualSectionsFactory(Provider<PrimeManualUserAnswer> primeManualUserAnswerProvider,
            Provider<ManualReviewSection> manualReviewSectionProvider, Provider<QuestionSyncState> questionSyncStateProvider) {
        this.primeManualUserAnswerProvider = primeManualUserAnswerProvider;
        this.manualReviewSectionProvider = manualReviewSectionProvider;
        this.questionSyncStateProvider = questionSyncStateProvider;
    }

    public static PrimeManualSectionsFactory create(Provider<PrimeManualUserAnswer> primeManualUserAnswerProvider,
            Provider<ManualReviewSection> manualReviewSectionProvider, Provider<QuestionSyncState> questionSyncStateProvider) {
        return new PrimeManualSectionsFactory(primeManualUserAnswerProvider, manualReviewSectionProvider, questionSyncStateProvider);
    }

    @Override
    public List<ListPresenter> get() {
        // A new list on each call, so a caller that adds to or removes from it leaves later calls
        // unaffected.
        List<ListPresenter> sections = new ArrayList<>();
        // The answer is fetched only to test it for null. A null answer returns the empty list,
        // never null, so callers can iterate the result without a check.
        if (primeManualUserAnswerProvider.get() != null) {
            sections.add(manualReviewSectionProvider.get());
        }
        return sections;
    }
}
