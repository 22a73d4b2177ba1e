package unnamed;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.report.ExerciseReport;
import com.vallenix.android.exercise.R;

import java.text.DecimalFormat;

import com.blankj.utilcode.util.Utils;

/** The report that a solution page heads itself with: the exercise's score out of its full mark. */
public class SolutionReportSupplier {
    public final String tiCourse;
    public final Exercise exercise;
    public final ExerciseReport report;

    public SolutionReportSupplier(String tiCourse, Exercise exercise, ExerciseReport report) {
        this.tiCourse = tiCourse;
        this.exercise = exercise;
        this.report = report;
    }

    /** The score line, or null without a report. */
    public String scoreText() {
        if (report == null) {
            return null;
        }
        DecimalFormat format = new DecimalFormat("0.#");
        return Utils.getApp().getString(R.string.exercise_report_score,
                format.format(report.score), format.format(report.fullMark));
    }
}
