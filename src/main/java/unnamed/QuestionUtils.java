package unnamed;

import com.vallenix.android.business.question.data.Question;

import java.util.ArrayList;
import java.util.List;

/** Helpers on an exercise's question list. */
public final class QuestionUtils {
    private QuestionUtils() {
    }

    /** The questions without the empty (null) entries of an incomplete answer. */
    public static List<Question> sanitize(List<Question> questions) {
        List<Question> result = new ArrayList<>();
        if (questions != null) {
            for (Question question : questions) {
                if (question != null) {
                    result.add(question);
                }
            }
        }
        return result;
    }
}
