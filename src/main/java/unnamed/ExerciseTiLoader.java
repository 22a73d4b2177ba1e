package unnamed;

import com.vallenix.android.business.question.data.Exercise;

/** The solutions of an exercise, as {@link UniSolutionsSupplier} loads them. */
public class ExerciseTiLoader extends UniSolutionsSupplier {
    public ExerciseTiLoader(String tiCourse, Exercise exercise) {
        super(tiCourse, exercise);
    }
}
