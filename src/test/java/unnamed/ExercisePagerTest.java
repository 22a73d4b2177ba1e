/*
 * Runs ExercisePager against a clock whose elapsed seconds the test sets by hand, so the time bar
 * and the hand-in prompt can be checked at exact moments. The sheet allows 600 seconds. At 599
 * elapsed seconds the bar reads "09:59" and no ConfirmDialog is shown. At 600, refresh raises a
 * ConfirmDialog whose message counts answered questions over all questions, here "1/2". Confirming
 * it calls the submit callback, and a later refresh raises no second dialog.
 */
package unnamed;

import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.vallenix.android.app.R;
import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.answer.ChoiceAnswer;
import com.vallenix.android.exercise.timer.TimerParam;
import com.vallenix.android.question.common.view.ExerciseBar;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The exercise clock: when the sheet's time runs out the user is asked to hand in, once. */
@RunWith(RobolectricTestRunner.class)
public class ExercisePagerTest {

    /**
     * Only getElapsedSeconds is overridden, so the pager sees whatever the seconds field holds
     * instead of real time passing.
     */
    private static class Clock extends ExerciseTimer {
        int seconds;

        @Override
        public int getElapsedSeconds() {
            return seconds;
        }
    }

    @Test
    public void whenTheSheetsTimeRunsOutTheUserIsAskedToHandIn() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Exercise exercise = new Exercise();
        exercise.setSheet(new Sheet());
        // The limit of 600 seconds is what the 599 and 600 steps below sit on either side of.
        exercise.getSheet().time = 600;
        Map<Long, UserAnswer> answers = new HashMap<>();
        UserAnswer answered = new UserAnswer();
        answered.setAnswer(new ChoiceAnswer("1"));
        // Only question 101 has an answer. Question 102 is never put in the map, so getUserAnswer
        // returns null for it, and that gives the "1/2" count.
        answers.put(101L, answered);
        // This state can only be read from the map: observe returns null, and update and sync do
        // nothing, so the pager cannot change the answers here.
        UserAnswerState state = new UserAnswerState() {
            public UserAnswer getUserAnswer(long questionId) { return answers.get(questionId); }
            public androidx.lifecycle.LiveData<UserAnswer> observeUserAnswer(long questionId) { return null; }
            public void updateUserAnswer(long questionId, UserAnswer userAnswer, boolean batchSave) { }
            public void syncAnswers(BaseRspObserver<Boolean> observer) { }
        };
        // A one-element array lets the submit lambda count calls while the variable itself stays
        // effectively final.
        int[] submits = {0};
        Clock clock = new Clock();
        ExercisePager pager = new ExercisePager(exercise, List.of(101L, 102L), state, clock, new TimerParam(),
                () -> submits[0]++, activity.getDialogManager(), activity);
        // The bar gets a TextView carrying the time id, and the test reads the shown time from
        // that view after bindBar.
        ExerciseBar bar = new ExerciseBar(activity);
        TextView time = new TextView(activity);
        time.setId(com.vallenix.android.question.common.R.id.question_bar_time);
        bar.addView(time);

        // The bar shows elapsed time as mm:ss, not time left. 599 seconds is 9 minutes 59 seconds,
        // which gives "09:59".
        clock.seconds = 599;
        pager.bindBar(bar);
        assertEquals("09:59", time.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);

        // Elapsed time now equals the sheet's 600, and that alone is enough to raise the prompt.
        clock.seconds = 600;
        pager.refresh();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.confirm_dialog_message)).getText().toString().contains("1/2"));
        assertTrue(tap(dialog.findViewById(R.id.confirm_dialog_positive)));
        // Time is still up, yet the latest dialog stays the same instance, so the prompt is raised
        // only once.
        pager.refresh();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // The positive tap ran the submit callback exactly once.
        assertEquals(1, submits[0]);
    }
}
