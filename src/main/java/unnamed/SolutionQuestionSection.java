/*
 * A list presenter for the question at the top of a solution page. It picks its view holder
 * creator once, in the constructor, from the type of the solution's correct answer. The remaining
 * inputs are kept as public fields for readers of the section, apart from the sync state, which is
 * taken but not stored. The section is made visible as soon as it is built.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.WritingAnalysis;
import com.vallenix.android.business.question.data.answer.FillingCommutativeAnswer;
import com.vallenix.android.question.common.data.primemanual.PrimeManualUserAnswer;
import com.vallenix.android.question.common.data.shenlun.report.QuestionAnalysis;

/**
 * The question at the top of its solution page: a number relationship question shows the user's
 * and the right numbers side by side, any other its question view.
 */
public class SolutionQuestionSection extends ListPresenter {
    public final Solution solution;
    public final UserAnswer userAnswer;
    public final QuestionAnalysis questionAnalysis;
    public final PrimeManualUserAnswer primeManualUserAnswer;
    public final WritingAnalysis writingAnalysis;
    public final FragmentActivity activity;

    public SolutionQuestionSection(Solution solution, UserAnswer userAnswer, QuestionAnalysis questionAnalysis,
            PrimeManualUserAnswer primeManualUserAnswer, WritingAnalysis writingAnalysis, View questionView,
            QuestionSyncState questionSyncState, FragmentActivity activity,
            NumberRelationshipSolutionItem numberRelationshipSolutionItem) {
        // The id handed to ListPresenter is the class's hash code, so every instance of this
        // section carries the same id.
        super(SolutionQuestionSection.class.hashCode());
        this.solution = solution;
        this.userAnswer = userAnswer;
        this.questionAnalysis = questionAnalysis;
        this.primeManualUserAnswer = primeManualUserAnswer;
        this.writingAnalysis = writingAnalysis;
        this.activity = activity;
        // A FillingCommutativeAnswer borrows the number relationship item's creator; any other
        // answer type falls through to the question view.
        if (solution.correctAnswer instanceof FillingCommutativeAnswer) {
            viewHolderCreator = numberRelationshipSolutionItem.viewHolderCreator;
        } else {
            // Each run of the creator wraps the same injected questionView instance rather than
            // building a new view.
            viewHolderCreator = group -> ViewHolders.create(questionView);
        }
        setVisible(true);
    }
}
