package unnamed;

import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.question.common.view.QuestionIndexView;

/** The mode that a solution page shows for a question: right, wrong or not answered. */
public class QuestionModeHelper {

    /** status is the data source's question status: 0 when the question was not answered. */
    public static QuestionIndexView.Mode getMode(Solution solution, Answer answer, int status) {
        if (status == 0 || answer == null || solution == null) {
            return QuestionIndexView.Mode.SOLUTION_NO_ANSWER;
        }
        return answer.isCorrect(solution.correctAnswer) ? QuestionIndexView.Mode.SOLUTION_RIGHT : QuestionIndexView.Mode.SOLUTION_WRONG;
    }
}
