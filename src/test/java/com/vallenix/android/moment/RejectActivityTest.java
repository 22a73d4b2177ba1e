/*
 * Opens RejectActivity for question 77 through its route and lays out the reason list so its rows
 * exist and can be tapped. The tests then check the reject POST and whether the page finishes. The
 * response is held under the REJECT pattern, and restore puts back a response with data true after
 * each test. This matters because one test holds data false instead.
 */
package com.vallenix.android.moment;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalrovel.android.shouna.TestViews;
import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.question.reject.RejectActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;

/** Declining a paid question sends the chosen reason and comment; only a confirmed answer closes the page. */
@RunWith(RobolectricTestRunner.class)
public class RejectActivityTest {
    /**
     * The route pattern under which the reject response is held; posted bodies are looked up under
     * the concrete path with 77 filled in.
     */
    private static final String REJECT = "POST /android/questions/{questionId}/reject";

    /**
     * Measuring and laying out the list at 1080×600 creates its row views. Without this,
     * getChildAt(2) in the tests would return null.
     */
    private RejectActivity open() {
        ApiStubServer.start();
        RejectActivity activity = TestViews.open(RejectActivity.class, "/moment/question/reject/77");
        RecyclerView group = activity.findViewById(R.id.reject_reason_group);
        group.measure(0, 0);
        group.layout(0, 0, 1080, 600);
        return activity;
    }

    @After
    public void restore() {
        ApiStubServer.get().hold(REJECT, "{\"code\":1,\"msg\":\"\",\"data\":true}");
    }

    @Test
    public void sendsTheChosenReasonAndCloses() {
        RejectActivity activity = open();
        RecyclerView group = activity.findViewById(R.id.reject_reason_group);
        // Four reasons are listed, and the first, with reason value 1, is selected before any tap.
        assertEquals(4, group.getAdapter().getItemCount());
        assertEquals(1, activity.selectedReason.getReason());

        // Tapping the third row (index 2) selects reason 3, so here the value is the row index
        // plus one.
        assertTrue(tap(group.getChildAt(2)));
        assertEquals(3, activity.selectedReason.getReason());
        ((EditText) activity.findViewById(R.id.edit_text)).setText("不熟悉这个领域");
        assertTrue(tap(activity.findViewById(R.id.submit)));
        idleUntil(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = "POST /android/questions/77/reject";
        // List.contains needs a recorded body equal to this string, so a body carrying any extra
        // field fails the check.
        assertTrue(ApiStubServer.get().posted.get(path).contains("{\"comment\":\"不熟悉这个领域\"}"));
    }

    @Test
    public void staysOpenWhenTheServerRefuses() {
        // Held before the tap, so the reject answer has code 1 but data false.
        ApiStubServer.get().hold(REJECT, "{\"code\":1,\"msg\":\"\",\"data\":false}");
        RejectActivity activity = open();

        assertTrue(tap(activity.findViewById(R.id.submit)));
        String path = "POST /android/questions/77/reject";
        // First waits for the POST to be recorded. It then idles on a condition that never holds,
        // giving the response time to be handled before isFinishing is checked.
        idleUntil(() -> ApiStubServer.get().posted.containsKey(path));
        idleUntil(() -> false);

        assertFalse(activity.isFinishing());
    }
}
