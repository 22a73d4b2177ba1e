package unnamed;

import com.vallenix.android.business.question.data.Exercise;

import java.util.List;

/** Makes up the exercise of a keypoint's practice over the given questions, as {@link ExerciseCreator} does. */
public final class ExerciseDataBuilder {
    public static Exercise build(long keypointId, List<Long> questionIds, String title) {
        return ExerciseCreator.createExercise(keypointId, questionIds, title);
    }
}
