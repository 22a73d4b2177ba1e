/*
 * Shows the exam-selection dialog on a bare activity against the stub API server, then waits for
 * the server's exams to appear. It types into the search field to narrow the list, taps the exam
 * that is left, and reads back what the dialog's callback received.
 */
package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.data.PositionAssistExam;
import com.vallenix.android.moment.home.zhaokao.position.assist.SelectExamDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.ApiStubServer;

/** The position assistant's exam dialog lists the server's exams, narrowed by the text searched, and hands back the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class PositionAssistDialogsTest {

    @Test
    public void examDialogListsTheExamsAndFiltersThemByTheSearchText() {
        ApiStubServer.start();
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        List<PositionAssistExam> picked = new ArrayList<>();
        // The last argument is the callback. Each exam tapped is appended to picked, which the
        // final assertion reads.
        SelectExamDialog dialog = new SelectExamDialog(activity, 2, 2025, "江苏", picked::add);
        dialog.show();
        View window = dialog.getWindow().getDecorView();
        // Waits for the server's exams to reach the dialog before either title is checked.
        waitFor(() -> hasText(window, "2025年省考公务员"));
        assertTrue(hasText(window, "2025年事业单位联考"));

        ((TextView) dialog.findViewById(R.id.search_input)).setText("事业");
        // Laying the window out again and idling the main looper lets the list rebind to the
        // search text, so the next checks see the filtered rows.
        window.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(hasText(window, "2025年省考公务员"));
        assertTrue(tap(window, "2025年事业单位联考"));
        // 302 is the exam id the stub server gives the 事业单位 exam, so the callback received that
        // exam and not the other.
        assertEquals(302L, picked.get(0).getExamId());
    }
}
