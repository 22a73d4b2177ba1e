package unnamed;

import com.vallenix.android.business.question.data.UserAnswer;

import java.util.HashMap;

/** Turns one user answer into an exercise's answers, keyed by question id (none without an answer). */
public final class AnswerConverter {
    public static HashMap<Long, UserAnswer> convert(UserAnswer userAnswer) {
        HashMap<Long, UserAnswer> answers = new HashMap<>();
        if (userAnswer != null) {
            answers.put(userAnswer.getQuestionId(), userAnswer);
        }
        return answers;
    }
}
