package unnamed;

import com.vallenix.android.gwy.question.exercise.solution.view.SingleQuestionExerciseSolutionView;

/** Where a solution screen stands: the page last seen (kept per exercise) and the current one. */
public class QuestionIndexHelper {

    /** The key of the page last seen in an exercise's solutions, apart for the wrong-only view. */
    public static String getIndexKey(String tiCourse, long exerciseId, boolean onlyError) {
        return String.format("%s_exercise_%s_solution_index%s", tiCourse, exerciseId, onlyError ? "_error" : "");
    }

    public static int getCurrentIndex(SingleQuestionExerciseSolutionView view) {
        return view.viewPager.getCurrentItem();
    }

    public static void setCurrentIndex(SingleQuestionExerciseSolutionView view, int index) {
        if (index >= 0 && index < view.viewPager.getAdapter().getCount()) {
            view.viewPager.setCurrentItem(index);
        }
    }
}
