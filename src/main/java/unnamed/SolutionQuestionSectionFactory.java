/*
 * Builds a SolutionQuestionSection from nine providers: the solution, the user's answer, the
 * analyses, the question view, the sync state, the activity and the number relationship item. Each
 * get() reads every provider exactly once and passes the values to the constructor in the order
 * its parameters are declared. create is a static shorthand for the constructor and adds nothing
 * to it.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.WritingAnalysis;
import com.vallenix.android.question.common.data.primemanual.PrimeManualUserAnswer;
import com.vallenix.android.question.common.data.shenlun.report.QuestionAnalysis;

/** The question at the top of its solution page. */
public final class SolutionQuestionSectionFactory implements Factory<SolutionQuestionSection> {
    private final Provider<Solution> solutionProvider;
    private final Provider<UserAnswer> userAnswerProvider;
    private final Provider<QuestionAnalysis> questionAnalysisProvider;
    private final Provider<PrimeManualUserAnswer> primeManualUserAnswerProvider;
    private final Provider<WritingAnalysis> writingAnalysisProvider;
    /**
     * Supplies the view the section wraps whenever the correct answer is not a
     * FillingCommutativeAnswer.
     */
    private final Provider<View> questionViewProvider;
    private final Provider<QuestionSyncState> questionSyncStateProvider;
    private final Provider<FragmentActivity> fragmentActivityProvider;
    private final Provider<NumberRelationshipSolutionItem> numberRelationshipSolutionItemProvider;

    /**
     * Parameters are stored by position; several share the Provider shape, so their order must
     * match the fields and the section's constructor.
     */
    public SolutionQuestionSectionFactory(Provider<Solution> solutionProvider, Provider<UserAnswer> userAnswerProvider, Provider<QuestionAnalysis> questionAnalysisProvider, Provider<PrimeManualUserAnswer> primeManualUserAnswerProvider, Provider<WritingAnalysis> writingAnalysisProvider, Provider<View> questionViewProvider, Provider<QuestionSyncState> questionSyncStateProvider, Provider<FragmentActivity> fragmentActivityProvider, Provider<NumberRelationshipSolutionItem> numberRelationshipSolutionItemProvider) {
        this.solutionProvider = solutionProvider;
        this.userAnswerProvider = userAnswerProvider;
        this.questionAnalysisProvider = questionAnalysisProvider;
        this.primeManualUserAnswerProvider = primeManualUserAnswerProvider;
        this.writingAnalysisProvider = writingAnalysisProvider;
        this.questionViewProvider = questionViewProvider;
        this.questionSyncStateProvider = questionSyncStateProvider;
        this.fragmentActivityProvider = fragmentActivityProvider;
        this.numberRelationshipSolutionItemProvider = numberRelationshipSolutionItemProvider;
    }

    public static SolutionQuestionSectionFactory create(Provider<Solution> solutionProvider, Provider<UserAnswer> userAnswerProvider, Provider<QuestionAnalysis> questionAnalysisProvider, Provider<PrimeManualUserAnswer> primeManualUserAnswerProvider, Provider<WritingAnalysis> writingAnalysisProvider, Provider<View> questionViewProvider, Provider<QuestionSyncState> questionSyncStateProvider, Provider<FragmentActivity> fragmentActivityProvider, Provider<NumberRelationshipSolutionItem> numberRelationshipSolutionItemProvider) {
        return new SolutionQuestionSectionFactory(solutionProvider, userAnswerProvider, questionAnalysisProvider, primeManualUserAnswerProvider, writingAnalysisProvider, questionViewProvider, questionSyncStateProvider, fragmentActivityProvider, numberRelationshipSolutionItemProvider);
    }

    @Override
    public SolutionQuestionSection get() {
        // All nine providers are read on each call, even those the section may not need. The
        // number relationship item is read when the answer is not a FillingCommutativeAnswer, and
        // the sync state is read though the section does not keep it. The arguments follow the
        // section constructor's parameter order exactly, so reordering them changes which value
        // lands in which field.
        return new SolutionQuestionSection(solutionProvider.get(), userAnswerProvider.get(), questionAnalysisProvider.get(), primeManualUserAnswerProvider.get(), writingAnalysisProvider.get(), questionViewProvider.get(), questionSyncStateProvider.get(), fragmentActivityProvider.get(), numberRelationshipSolutionItemProvider.get());
    }
}
