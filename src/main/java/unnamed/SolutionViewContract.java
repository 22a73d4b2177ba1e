package unnamed;

import com.vallenix.android.gwy.question.exercise.solution.ExerciseSolutionViewModel;

import java.util.List;

/** How a solution screen shows its questions: one page at a time, starting at a position. */
public interface SolutionViewContract {
    void render(String tiCourse, ExerciseSolutionViewModel holder, int position, List<Long> questionIds);

    int getCurrentIndex();

    void setCurrentIndex(int index);
}
