package unnamed;

import com.vallenix.android.question.common.data.primemanual.PrimeManualUserAnswer;
import com.vallenix.android.question.common.data.shenlun.report.QuestionAnalysis;

/**
 * A "老师批改" section for an answer handed in for marking, where the exercise is marked by hand:
 * its score and the teacher's comment once marked, else that it waits for the teacher.
 */
public class ManualReviewSection extends ListPresenter {
    public final PrimeManualUserAnswer primeManualUserAnswer;
    public final QuestionAnalysis questionAnalysis;

    public ManualReviewSection(PrimeManualUserAnswer primeManualUserAnswer, QuestionAnalysis questionAnalysis,
            QuestionSyncState questionSyncState) {
        super(ManualReviewSection.class.hashCode());
        this.primeManualUserAnswer = primeManualUserAnswer;
        this.questionAnalysis = questionAnalysis;
        if (primeManualUserAnswer == null || !questionSyncState.getOptions().isManualReviewEnabled()) {
            setVisible(false);
            return;
        }
        String text = !primeManualUserAnswer.isReview() ? "等待老师批改"
                : "得分 " + primeManualUserAnswer.score
                        + (questionAnalysis == null || questionAnalysis.comment == null ? "" : "\n" + questionAnalysis.comment);
        viewHolderCreator = group -> SolutionContent.textHolder(group, "老师批改", text);
        setVisible(true);
    }
}
