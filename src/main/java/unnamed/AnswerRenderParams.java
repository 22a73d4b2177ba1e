package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.UserAnswer;

/** What the renders of one answered question read: the screen, the page, the bank, the solution and the answer given. */
public class AnswerRenderParams {
    public final Activity activity;
    public final Fragment fragment;
    public final String tiCourse;
    public final Solution solution;
    public final UserAnswer answer;

    public AnswerRenderParams(Activity activity, Fragment fragment, String tiCourse, Solution solution, UserAnswer answer) {
        this.activity = activity;
        this.fragment = fragment;
        this.tiCourse = tiCourse;
        this.solution = solution;
        this.answer = answer;
    }
}
