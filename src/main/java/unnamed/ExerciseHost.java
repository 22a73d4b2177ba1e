package unnamed;

import java.util.List;

/** A screen or fragment that holds the questions of an exercise or a practice, which its pages show. */
public interface ExerciseHost {

    List<Long> getQuestionIds();

    /** The exercise the questions belong to; a practice outside an exercise has none. */
    default String getExerciseId() {
        return null;
    }
}
