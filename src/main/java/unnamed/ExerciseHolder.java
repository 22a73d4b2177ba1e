package unnamed;

import com.vallenix.android.business.question.data.Exercise;

/** Holds a loaded exercise. */
public interface ExerciseHolder {
    Exercise getExercise();
}
