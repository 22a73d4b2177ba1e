package unnamed;

import com.vallenix.android.business.question.data.Exercise;

import java.util.List;

/** A screen or fragment that holds the questions of an exercise or a practice, which its pages show. */
public interface ExerciseHost {

    List<Long> getQuestionIds();

    /** The exercise the questions belong to; a practice outside an exercise has none. */
    default String getExerciseId() {
        return null;
    }

    /** The question bank, where the host knows it. */
    default String getTiCourse() {
        return null;
    }

    /** The page shown, for a host that pages through its questions. */
    default int getCurrentIndex() {
        return 0;
    }

    default void setCurrentIndex(int index) {
    }

    /** The exercise itself, where the host holds one. */
    default Exercise getExercise() {
        return null;
    }
}
