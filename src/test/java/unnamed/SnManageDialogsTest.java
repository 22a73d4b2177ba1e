/*
 * Drives the item manager's bar code and date dialogs through their bindings, taps their buttons
 * with TestViews.tap and records what each dialog hands to its Kotlin callback. Each test checks
 * both the value passed on and whether the dialog is still showing afterwards.
 */
package unnamed;

import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.DatePicker;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.module.snmanage.databinding.SnManageBarCodeInputDialogBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The item manager's input dialogs: a bar code must be entered, a date comes back as the chosen day. */
@RunWith(RobolectricTestRunner.class)
public class SnManageDialogsTest {

    @Test
    public void barCodeDialogStaysOpenUntilANumberIsEntered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> numbers = new ArrayList<>();
        // The callback is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        BarCodeInputDialog dialog = new BarCodeInputDialog(activity, new DialogManager(), number -> {
            numbers.add(number);
            return Unit.INSTANCE;
        });
        dialog.show();
        SnManageBarCodeInputDialogBinding binding = dialog.getBinding();

        // With the input empty, the tap reports success but nothing is passed on and the dialog
        // stays open.
        assertTrue(tap(binding.positiveButton));
        assertTrue(numbers.isEmpty());
        assertTrue(dialog.isShowing());

        // Once a 13-digit code is entered, it is passed on unchanged and the dialog closes.
        binding.input.setText("6901234567892");
        assertTrue(tap(binding.positiveButton));
        assertEquals(List.of("6901234567892"), numbers);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dateDialogHandsOnTheChosenDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Long> days = new ArrayList<>();
        DateSelectDialog dialog = new DateSelectDialog(activity, new DialogManager(), 0, false, day -> {
            days.add(day);
            return Unit.INSTANCE;
        });
        dialog.show();
        DatePicker picker = dialog.getBinding().datePicker;
        // DatePicker months count from zero, so 4 is May, and Calendar.MONTH uses the same base,
        // which is why the check below expects 4 again.
        picker.updateDate(2021, 4, 17);

        assertTrue(tap(dialog.getBinding().action));

        // The callback gets epoch milliseconds; read back in the default time zone they must fall
        // on the picked day.
        Calendar chosen = Calendar.getInstance();
        chosen.setTimeInMillis(days.get(0));
        assertEquals(2021, chosen.get(Calendar.YEAR));
        assertEquals(4, chosen.get(Calendar.MONTH));
        assertEquals(17, chosen.get(Calendar.DAY_OF_MONTH));
        assertFalse(dialog.isShowing());
    }
}
