package unnamed;

import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.answer.BlankFillingAnswer;
import com.vallenix.android.business.question.data.answer.ChoiceAnswer;

/**
 * A "正确答案" section with a question's standard answer (option letters, or the blanks' answers),
 * where the exercise shows answers; other answer kinds show theirs in their own sections.
 */
public class CorrectAnswerSection extends ListPresenter {
    public final Solution solution;

    public CorrectAnswerSection(Solution solution, QuestionSyncState questionSyncState) {
        super(CorrectAnswerSection.class.hashCode());
        this.solution = solution;
        String text = null;
        if (solution.correctAnswer instanceof ChoiceAnswer) {
            text = AnswerResultSection.letters((ChoiceAnswer) solution.correctAnswer);
        } else if (solution.correctAnswer instanceof BlankFillingAnswer) {
            text = String.join("；", ((BlankFillingAnswer) solution.correctAnswer).getBlanks());
        }
        if (text == null || text.isEmpty() || !questionSyncState.getOptions().isAnswerVisible()) {
            setVisible(false);
            return;
        }
        String shown = text;
        viewHolderCreator = group -> SolutionContent.textHolder(group, "正确答案", shown);
        setVisible(true);
    }
}
