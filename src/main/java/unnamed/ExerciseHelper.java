package unnamed;

import com.vallenix.android.business.question.data.Exercise;

/** What an exercise holds, as its loaders read it. */
public class ExerciseHelper {

    /** The questions of the exercise's sheet, in order (none without a sheet). */
    public static long[] getQuestionIds(Exercise exercise) {
        if (exercise == null || exercise.sheet == null || exercise.sheet.questionIds == null) {
            return new long[0];
        }
        return exercise.sheet.questionIds;
    }
}
