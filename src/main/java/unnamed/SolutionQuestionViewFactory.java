/*
 * Builds the read-only question view for a solution page as a vertical LinearLayout of HTML
 * TextViews. It holds the material's content first, when there is one, then the stem. get() reads
 * only the activity and solution providers and makes a new layout on each call. The private text
 * helper renders and pads each part the same way.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.answer.Answer;

/** The question as its solution page shows it, read only: its material, when it has one, then its stem. */
public final class SolutionQuestionViewFactory implements Factory<View> {
    private final Provider<String> courseProvider;
    private final Provider<Exercise> exerciseProvider;
    private final Provider<Solution> solutionProvider;
    private final Provider<Answer> answerProvider;
    private final Provider<Sheet> sheetProvider;
    private final Provider<QuestionSyncState> questionSyncStateProvider;
    private final Provider<ExerciseOptions> exerciseOptionsProvider;
    private final Provider<Activity> activityProvider;

    public SolutionQuestionViewFactory(Provider<String> courseProvider, Provider<Exercise> exerciseProvider,
            Provider<Solution> solutionProvider, Provider<Answer> answerProvider, Provider<Sheet> sheetProvider,
            Provider<QuestionSyncState> questionSyncStateProvider, Provider<ExerciseOptions> exerciseOptionsProvider,
            Provider<Activity> activityProvider) {
        this.courseProvider = courseProvider;
        this.exerciseProvider = exerciseProvider;
        this.solutionProvider = solutionProvider;
        this.answerProvider = answerProvider;
        this.sheetProvider = sheetProvider;
        this.questionSyncStateProvider = questionSyncStateProvider;
        this.exerciseOptionsProvider = exerciseOptionsProvider;
        this.activityProvider = activityProvider;
    }

    public static SolutionQuestionViewFactory create(Provider<String> courseProvider, Provider<Exercise> exerciseProvider,
            Provider<Solution> solutionProvider, Provider<Answer> answerProvider, Provider<Sheet> sheetProvider,
            Provider<QuestionSyncState> questionSyncStateProvider, Provider<ExerciseOptions> exerciseOptionsProvider,
            Provider<Activity> activityProvider) {
        return new SolutionQuestionViewFactory(courseProvider, exerciseProvider, solutionProvider, answerProvider,
                sheetProvider, questionSyncStateProvider, exerciseOptionsProvider, activityProvider);
    }

    @Override
    public View get() {
        Activity activity = activityProvider.get();
        Solution solution = solutionProvider.get();
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        // The material is shown only when both the material and its content are non-null. With
        // material null and content "<p>x</p>", the column gets a single child.
        if (solution.material != null && solution.material.content != null) {
            column.addView(text(activity, solution.material.content));
        }
        // A null stem becomes an empty string, so the column always ends with one stem TextView
        // and has at least one child.
        column.addView(text(activity, solution.content == null ? "" : solution.content));
        return column;
    }

    private static TextView text(Activity activity, String html) {
        TextView view = new TextView(activity);
        // Compact mode separates block elements with single line breaks instead of the blank lines
        // of the legacy mode; this constant needs Android API 24 or later.
        view.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        int padding = DensityUtils.dp2px(16);
        // Sides get the full padding and top and bottom get half. The halving is integer division,
        // so an odd value rounds down: 45 px gives 22 px.
        view.setPadding(padding, padding / 2, padding, padding / 2);
        return view;
    }
}
