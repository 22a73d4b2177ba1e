package unnamed;

import java.util.List;

/** A screen that runs an exercise: its questions' host, the course, and the page shown. */
public interface ExerciseActivityHost {

    QuestionHost getDataProvider();

    String getTiCourse();

    int getCurrentIndex();

    List<Long> getQuestionIds();

    void setCurrentPage(int page);

    boolean isAnswerSheetSupported();

    boolean isScratchSupported();

    /** The kind of practice, as the statistics name it. */
    String getPracticeType();
}
