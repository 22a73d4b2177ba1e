/*
 * Starts the enrolment list against the stub server, waits for at least two notices, lays the list
 * out at 1080 by 1920 so that rows exist, and checks the first title. It then opens the exam type
 * filter, expects four choices in its dialog, picks 国考, and waits until the reloaded list's first
 * row shows the 国考 notice.
 */
package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.enroll.EnrollListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiStubServer;

/** The enrolment list shows the server's notices; its exam type filter offers "all" and the server's types. */
@RunWith(RobolectricTestRunner.class)
public class EnrollListActivityTest {

    @Test
    public void listsTheNoticesAndFiltersByExamType() {
        ApiStubServer.start();
        EnrollListActivity activity = Robolectric.buildActivity(EnrollListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_view);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // Rows are created only once the list is measured and laid out, so getChildAt(0) needs
        // these two calls.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals("2025年江苏省考报名人数统计",
                ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

        TextView examType = activity.findViewById(R.id.exam_type);
        assertTrue(tap(examType));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView tabs = dialog.findViewById(R.id.selectable_group);
        // Four entries: the "all" choice plus the server's exam types.
        assertEquals(4, tabs.getAdapter().getItemCount());
        assertTrue(tap(tabs, "国考"));
        assertEquals("国考", examType.getText().toString());
        // One tap both sets the label and closes the dialog.
        assertTrue(!dialog.isShowing());
        // The filtered list loads asynchronously, so the list is laid out again on every poll;
        // without that, the old first row would still be read.
        idleUntil(() -> {
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0 && ((TextView) list.getChildAt(0).findViewById(R.id.title))
                    .getText().toString().equals("2025年国考报名人数统计");
        });
        assertEquals("2025年国考报名人数统计",
                ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }
}
