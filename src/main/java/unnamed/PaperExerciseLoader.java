package unnamed;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.UniSolutions;

/** The solutions of a paper's questions (the exercise's id is the paper's), loaded once from its question bank. */
public class PaperExerciseLoader extends RetainedDataSupplier<UniSolutions> {
    public PaperExerciseLoader(String tiCourse, Exercise exercise) {
        super(UniSolutions.class, () -> ApiRequest.create(ApiHosts.getHost(tiCourse), ExerciseApi.class)
                .getPaperSolutions(exercise.getId()).blockingFirst());
    }
}
