/*
 * Describes the contract between an exercise and its questions. Per-question calls are keyed by a
 * long item id, the same ids that getQuestionIds lists. Answers, option states, marks and
 * completion are read and written per item, while the timer and submission apply to the whole
 * exercise.
 */
package unnamed;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.question.common.logic.IAnswerSync;
import com.vallenix.android.question.common.logic.IExerciseTimer;
import com.vallenix.android.question.common.view.OptionButton;

import java.util.List;
import java.util.Map;

/**
 * Host of an exercise: questions, answers, option states and timer.
 */
public interface QuestionHost {

    Exercise getExercise();

    List<Question> getQuestions();

    void saveAnswer(long itemId, Answer answer);

    int getQuestionCount();

    List<Long> getQuestionIds();

    boolean hasAnswer(long itemId);

    int getAnswerIndex(long itemId);

    /**
     * getStateFlow and getEventStream both expose an ObservableValue of ExerciseResult.
     */
    ObservableValue<ExerciseResult> getStateFlow();

    /**
     * setTimer and getTimer form a pair, so getTimer returns whatever timer was last set.
     */
    void setTimer(final IExerciseTimer timer);

    IExerciseTimer getTimer();

    boolean isQuestionDone(long itemId);

    boolean isSubmitted();

    IAnswerSync getAnswerSync();

    void setMarked(long itemId, boolean marked);

    /**
     * Answers are keyed by item id, and the callback maps the resulting UserAnswer to an Integer.
     */
    void submitAnswers(final Map<Long, Answer> answer, UnaryFunction<UserAnswer, Integer> callback);

    /**
     * setOptionStates stores an array per item, and getOptionStates reads that array back for the
     * same item id.
     */
    OptionButton.QuestionState[] getOptionStates(long itemId);

    int getAnswerCount(long itemId);

    void setOptionStates(long itemId, OptionButton.QuestionState[] states);

    void onDestroy();

    Question getQuestion(long itemId);

    ExcludeStorage createTimerView(boolean show);

    ExercisePageState getPageState();

    ObservableValue<ExerciseResult> getEventStream();

    UserAnswerStore getQuestionView();
}
