package unnamed;

/** The report of an exercise, as {@link ExerciseReportSupplier} loads it. */
public class ExerciseReportRequest extends ExerciseReportSupplier {
    public ExerciseReportRequest(String tiCourse, long exerciseId) {
        super(tiCourse, exerciseId);
    }
}
