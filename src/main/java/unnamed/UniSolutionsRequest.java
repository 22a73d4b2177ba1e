package unnamed;

import com.vallenix.android.business.question.data.Exercise;

/** The solutions of an exercise, as {@link UniSolutionsSupplier} loads them. */
public class UniSolutionsRequest extends UniSolutionsSupplier {
    public UniSolutionsRequest(String tiCourse, Exercise exercise) {
        super(tiCourse, exercise);
    }
}
