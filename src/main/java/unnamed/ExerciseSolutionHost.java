package unnamed;

import java.util.List;

/** The screen that shows an exercise's solutions, as its pages read it. */
public interface ExerciseSolutionHost {
    ExerciseDataSource getExerciseDataSource();

    SolutionDataSource getSolutionDataSource();

    List<Long> getVisibleQuestionIds();

    int getCurrentIndex();

    void setCurrentIndex(int index);

    String getTiCourse();
}
