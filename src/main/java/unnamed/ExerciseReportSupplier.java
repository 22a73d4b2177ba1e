package unnamed;

import com.vallenix.android.business.question.data.report.ExerciseReport;

/** The report of a submitted exercise, loaded once from its question bank. */
public class ExerciseReportSupplier extends RetainedDataSupplier<ExerciseReport> {
    public ExerciseReportSupplier(String tiCourse, long exerciseId) {
        super(ExerciseReport.class, () -> ApiRequest.create(ApiHosts.getHost(tiCourse), ExerciseApi.class)
                .getReport(exerciseId).blockingFirst());
    }
}
