package unnamed;

import com.vallenix.android.business.question.data.report.ExerciseReport;

/** The report of a hand-marked (prime manual) exercise, loaded once from its question bank. */
public class PrimeManualReportSupplier extends RetainedDataSupplier<ExerciseReport> {
    public PrimeManualReportSupplier(String tiCourse, long exerciseId) {
        super(ExerciseReport.class, () -> ApiRequest.create(ApiHosts.getHost(tiCourse), ExerciseApi.class)
                .getPrimeManualReport(exerciseId).blockingFirst());
    }
}
