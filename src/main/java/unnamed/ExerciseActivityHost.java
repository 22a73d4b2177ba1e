package unnamed;

import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.question.common.fragment.BaseQuestionFragment;

import java.util.List;

/**
 * A screen that runs an exercise: its questions' host, the course, and the page shown. It hosts the
 * legacy question pages: an answer given on one is saved to its questions' host.
 */
public interface ExerciseActivityHost extends BaseQuestionFragment.Host {

    QuestionHost getDataProvider();

    @Override
    default QuestionHost getExerciseViewModel() {
        return getDataProvider();
    }

    @Override
    default void updateAnswer(long questionId, Answer answer) {
        getDataProvider().saveAnswer(questionId, answer);
    }

    String getTiCourse();

    int getCurrentIndex();

    List<Long> getQuestionIds();

    void setCurrentPage(int page);

    boolean isAnswerSheetSupported();

    boolean isScratchSupported();

    /** The kind of practice, as the statistics name it. */
    String getPracticeType();
}
