/*
 * Calls one ExerciseQuitHandler three times, changing the sheet and TimerParam it was built with
 * between calls, so the outcome follows their values at call time. With sheet type 2 and quitting
 * allowed, it asks first and confirming runs the finish callback. With forbiddenQuit set, it asks
 * with a fixed message and confirming runs the submit callback instead. With type 1 and quitting
 * allowed, confirmQuit returns false and shows nothing.
 */
package unnamed;

import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.vallenix.android.app.R;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.exercise.timer.TimerParam;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Quitting a timed exercise submits it; quitting a kept sheet finishes; other sheets are left to the caller. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseQuitHandlerTest {

    @Test
    public void quitAsksFirstAndSubmitsOrFinishesByTheRules() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Sheet sheet = new Sheet();
        // Type 2 is the setting that takes the finish path in the first call.
        sheet.type = 2;
        TimerParam timerParam = new TimerParam();
        int[] finished = {0};
        boolean[] submitted = {false};
        // The callback has a Kotlin shape, so invoke must return Unit.INSTANCE. It only records
        // that submit ran.
        ConfirmCallback<Unit> submit = new ConfirmCallback<Unit>() {
            @Override
            public Unit invoke() {
                submitted[0] = true;
                return Unit.INSTANCE;
            }
        };
        // The finish callback ignores its two codes and only counts calls.
        ExerciseQuitHandler handler = new ExerciseQuitHandler(sheet, timerParam,
                (resultCode, requestCode) -> finished[0]++, activity, activity.getDialogManager());

        assertTrue(handler.confirmQuit(submit));
        Dialog kept = ShadowDialog.getLatestDialog();
        assertTrue(tap(kept.findViewById(R.id.confirm_dialog_positive)));
        assertEquals(1, finished[0]);
        assertFalse(submitted[0]);

        // The same TimerParam instance is flipped here, and the next call takes the submit path,
        // so the handler reads the flag on each call.
        timerParam.forbiddenQuit = true;
        assertTrue(handler.confirmQuit(submit));
        Dialog timed = ShadowDialog.getLatestDialog();
        assertEquals("答题过程中不可中途退出，否则将自动收卷",
                ((TextView) timed.findViewById(R.id.confirm_dialog_message)).getText().toString());
        assertTrue(tap(timed.findViewById(R.id.confirm_dialog_positive)));
        assertTrue(submitted[0]);
        // finished stays at 1, so the submit path does not also run the finish callback.
        assertEquals(1, finished[0]);

        timerParam.forbiddenQuit = false;
        sheet.type = 1;
        // false means the handler took no action, and the quit is left to the caller.
        assertFalse(handler.confirmQuit(submit));
    }
}
