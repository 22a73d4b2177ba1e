package unnamed;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.UniSolutions;

/** The solutions of an exercise's questions, loaded once from its question bank. */
public class UniSolutionsSupplier extends RetainedDataSupplier<UniSolutions> {
    public UniSolutionsSupplier(String tiCourse, Exercise exercise) {
        super(UniSolutions.class, () -> ApiRequest.create(ApiHosts.getHost(tiCourse), ExerciseApi.class)
                .getUniSolutions(exercise.getId()).blockingFirst());
    }
}
