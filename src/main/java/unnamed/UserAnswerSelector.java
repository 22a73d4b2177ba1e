package unnamed;

import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.UserAnswer;

/** Picks the answer that a question's solution page shows: the user's, else an empty one of the question. */
public class UserAnswerSelector {
    public final UserAnswerState userAnswerState;
    public final SolutionRepository solutionRepository;

    public UserAnswerSelector(UserAnswerState userAnswerState, SolutionRepository solutionRepository) {
        this.userAnswerState = userAnswerState;
        this.solutionRepository = solutionRepository;
    }

    public UserAnswer select(long questionId) {
        UserAnswer answer = userAnswerState.getUserAnswer(questionId);
        if (answer == null) {
            answer = new UserAnswer();
            answer.questionId = questionId;
        }
        return answer;
    }

    /** True when the user answered the question and the answer is its solution's; false while either is missing. */
    public boolean isCorrect(long questionId) {
        UserAnswer answer = userAnswerState.getUserAnswer(questionId);
        Solution solution = solutionRepository.getSolution(questionId).getValue();
        return answer != null && answer.getAnswer() != null && solution != null
                && answer.getAnswer().isAnswered() && answer.getAnswer().isCorrect(solution.correctAnswer);
    }
}
