package unnamed;

import com.vallenix.android.truman.common.data.Question;

import java.util.List;

/** Told of the answer the user gave to a room question. */
public interface AnswerListener {
    void onAnswer(Question question, List<Integer> answer);
}
