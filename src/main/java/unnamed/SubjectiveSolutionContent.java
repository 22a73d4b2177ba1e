package unnamed;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.report.ExerciseReport;
import com.vallenix.android.exercise.ExercisePageUI;

import java.util.Collections;

/** The solution page of a submitted subjective exercise: its sheet's name and, when shown, the score from its report. */
public class SubjectiveSolutionContent implements ComponentBase {
    public final String tiCourse;
    public final Exercise exercise;
    public final ExerciseReport report;
    public boolean scoreVisible = true;

    public SubjectiveSolutionContent(String tiCourse, Exercise exercise, ExerciseReport report) {
        this.tiCourse = tiCourse;
        this.exercise = exercise;
        this.report = report;
    }

    @Override
    public ExerciseController getController() {
        return new ExerciseController.Default();
    }

    @Override
    public ContainerUi create() {
        String score = scoreVisible ? new SolutionReportSupplier(tiCourse, exercise, report).scoreText() : null;
        return new ExercisePageUI(exercise.getSheet() != null ? exercise.getSheet().getName() : null,
                Collections.emptyList(), score);
    }
}
