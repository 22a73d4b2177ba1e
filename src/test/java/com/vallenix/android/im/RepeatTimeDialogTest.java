/*
 * Shows the weekday dialog on a plain activity with a listener that appends each value it hands
 * back to a list. The dialog's list is laid out at a height of 1920 so its rows exist as children,
 * and rows are tapped by position. The list is expected to have eight rows, checked at positions
 * 0, 2 and 7, and tapping row 2 hands back 2. The last test reaches the same dialog from the
 * settings page's repeat view and reads the text that view shows afterwards.
 */
package com.vallenix.android.im;

import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.open;
import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.vacation.RepeatTimeDialog;
import com.vallenix.android.im.vacation.VacationSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The vacation notice's weekday chooser hands back the weekday tapped, or null for cancel; the
 * vacation settings page (/im/vacation/setting) shows the weekday picked in it.
 */
@RunWith(RobolectricTestRunner.class)
public class RepeatTimeDialogTest {

    static RecyclerView show(List<Integer> picked) {
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        // picked::add records every value passed to the listener, null included, because ArrayList
        // accepts null.
        RepeatTimeDialog dialog = new RepeatTimeDialog(activity, picked::add);
        dialog.show();
        // Idling the main looper lets the dialog finish showing before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.type_list_view);
        // Without a layout pass the RecyclerView has no child rows to read or tap.
        layout(list, 1920);
        return list;
    }

    @Test
    public void listsTheWeekdaysAndHandsBackTheOneTapped() {
        List<Integer> picked = new ArrayList<>();
        RecyclerView list = show(picked);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("星期一", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("星期三", ((TextView) list.getChildAt(2)).getText().toString());
        assertEquals("取消", ((TextView) list.getChildAt(7)).getText().toString());

        assertTrue(tap(list.getChildAt(2)));
        assertEquals(Integer.valueOf(2), picked.get(0));
    }

    @Test
    public void cancelRowHandsBackNull() {
        List<Integer> picked = new ArrayList<>();
        assertTrue(tap(show(picked).getChildAt(7)));
        assertNull(picked.get(0));
        // Position 7, the cancel row, formats to empty text.
        assertFalse(RepeatTimeDialog.formatWeekday(7).length() > 0);
    }

    @Test
    public void theVacationSettingPageShowsTheWeekdayPicked() {
        VacationSettingActivity page = open(VacationSettingActivity.class, "/im/vacation/setting");
        assertTrue(tap(page.repeatView));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = layout(ShadowDialog.getLatestDialog().findViewById(R.id.type_list_view), 1920);
        // Row 4 is the fifth weekday row, which the page must show as 星期五.
        assertTrue(tap(list.getChildAt(4)));
        assertEquals("重复：星期五", page.repeatView.getText().toString());
        // The dialog has closed itself after the pick.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
