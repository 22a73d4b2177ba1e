package unnamed;

import com.vallenix.android.business.question.data.Exercise;

/** Whether an exercise's page loads stored solutions: a sheet without questions has none to load. */
public final class SolutionsPolicy {
    public static boolean useEmptySolutions(Exercise exercise) {
        return exercise.getSheet() == null || exercise.getSheet().getQuestionCount() == 0;
    }
}
