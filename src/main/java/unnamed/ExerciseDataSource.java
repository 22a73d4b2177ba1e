package unnamed;

import com.vallenix.android.business.question.data.UserAnswer;

import java.util.List;

/** An exercise as a screen reads it: its question ids, the user's answers and its load state. */
public interface ExerciseDataSource extends ExerciseHolder {
    List<Long> getQuestionIds();

    UserAnswer getUserAnswer(long questionId);

    void onQuestionChanged(long questionId);

    ObservableValue getLoadState();

    /** 1 when the user answered the question, else 0. */
    default int getQuestionStatus(long questionId) {
        UserAnswer userAnswer = getUserAnswer(questionId);
        return userAnswer != null && userAnswer.isDone() ? 1 : 0;
    }
}
