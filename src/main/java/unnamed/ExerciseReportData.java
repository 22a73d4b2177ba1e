package unnamed;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.report.ExerciseReport;

/** The report that an examine report page heads itself with, as {@link SolutionReportSupplier} holds it. */
public class ExerciseReportData extends SolutionReportSupplier {
    public ExerciseReportData(String tiCourse, Exercise exercise, ExerciseReport report) {
        super(tiCourse, exercise, report);
    }
}
