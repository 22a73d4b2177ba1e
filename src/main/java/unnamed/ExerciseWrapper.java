package unnamed;

import com.vallenix.android.business.question.data.Exercise;

/** The solutions of an exercise, as {@link UniSolutionsSupplier} loads them. */
public class ExerciseWrapper extends UniSolutionsSupplier {
    public ExerciseWrapper(String tiCourse, Exercise exercise) {
        super(tiCourse, exercise);
    }
}
