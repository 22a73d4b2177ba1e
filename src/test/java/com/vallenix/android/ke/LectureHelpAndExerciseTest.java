/*
 * Tests the join-group help screens and a lecture's exercise list, each opened by routing a url
 * and building the activity from the resulting intent. setUp installs the test app config and
 * starts the stub API server before each test. Screens that load from the network are idled until
 * their data or their finishing state shows. One test replaces a stub response and restores it in
 * a finally block.
 */
package com.vallenix.android.ke;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.ke.my.detail.exercise.LectureExerciseListActivity;
import com.vallenix.android.ke.my.detail.help.JoinQQGroupHelpActivity;
import com.vallenix.android.ke.my.detail.help.JoinWechatGroupHelpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.vallenix.android.module.account.TestAppConfig;

import stubs.ApiStubServer;

/** The join-group help pages and the lecture's exercise list, with the params the router hands on, and a task's start. */
@RunWith(RobolectricTestRunner.class)
public class LectureHelpAndExerciseTest {

    @Before
    public void setUp() {
        TestAppConfig.install();
        ApiStubServer.start();
    }

    /** Opens the url through the router and sets up the screen it starts, which must be of the given type. */
    private static <T extends Activity> T open(Class<T> type, String url) {
        Intent intent = com.dalrovel.android.shouna.TestViews.route(url);
        // Comparing class names fails fast when the url maps to another screen, before a
        // mismatched activity is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void qqHelpShowsTheGroupNumberAndCopiesIt() {
        // The group number arrives as a query parameter and is shown exactly as given.
        JoinQQGroupHelpActivity activity = open(JoinQQGroupHelpActivity.class, "/episode/joinGroup/help/qq?qqGroupNumber=123456789");
        assertEquals("123456789", ((TextView) activity.findViewById(R.id.group_number)).getText().toString());

        assertTrue(tap(activity.findViewById(R.id.copy_button)));

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must put the number into the clip's first item.
        assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void qqHelpWithoutNumberHidesTheNumberRow() {
        JoinQQGroupHelpActivity activity = open(JoinQQGroupHelpActivity.class, "/episode/joinGroup/help/qq");
        // Without qqGroupNumber, the whole number container is gone, not just left as an empty
        // label.
        assertEquals(View.GONE, activity.findViewById(R.id.group_number_container).getVisibility());
    }

    @Test
    public void wechatHelpStaysOpenWithTheQrInfoAndClosesWhenItFails() {
        JoinWechatGroupHelpActivity shown = open(JoinWechatGroupHelpActivity.class, "/episode/joinGroup/help/wechat/1/7");
        // The latest dialog closing marks the QR request as done, and with the default reply the
        // screen must stay open.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shown.isFinishing());

        // hold makes the endpoint answer with a bare JSON string instead of an object, so the
        // screen's request fails and the screen finishes itself.
        ApiStubServer.get().hold("GET /android/wechat/qrcode", "\"down\"");
        try {
            JoinWechatGroupHelpActivity failed = open(JoinWechatGroupHelpActivity.class, "/episode/joinGroup/help/wechat/1/8");
            idleUntil(failed::isFinishing);
            assertTrue(failed.isFinishing());
        } finally {
            // The object reply is put back in finally, so a failed assertion does not leave the
            // failing body in place.
            ApiStubServer.get().hold("GET /android/wechat/qrcode",
                    "{\"code\":1,\"msg\":\"\",\"data\":{\"qrcodeUrl\":\"\",\"picUrl\":\"\"}}");
        }
    }

    @Test
    public void exerciseListShowsPendingThenFinishedUnderTheirTitles() {
        LectureExerciseListActivity activity = open(LectureExerciseListActivity.class, "/shjn/lecture/exercise/21");
        // The test waits for four rows, two section headers and two tasks, before laying them out.
        idleUntil(() -> activity.adapter.getDataCount() >= 4);
        RecyclerView list = activity.findViewById(R.id.list_view);
        // A 4000-pixel layout makes every row a child view, so getChildAt can index them directly.
        layout(list, 4000);

        assertEquals(4, activity.adapter.getDataCount());
        // The headers are plain TextViews, while rows 1 and 3 are task items with title, summary
        // and action views.
        assertEquals("待完成1个", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("收纳基础随堂练", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals("开始练习", ((TextView) list.getChildAt(1).findViewById(R.id.action)).getText().toString());
        assertEquals("已完成1个", ((TextView) list.getChildAt(2)).getText().toString());
        TextView finishedSummary = list.getChildAt(3).findViewById(R.id.summary);
        // Only the ending of the summary is compared, because the summary holds other text before
        // the accuracy.
        assertTrue(finishedSummary.getText().toString().endsWith("正确率：85%"));
        assertEquals("查看报告", ((TextView) list.getChildAt(3).findViewById(R.id.action)).getText().toString());
    }

    @Test
    public void startingATaskOpensTheExerciseMadeForThatTask() throws Exception {
        LectureExerciseListActivity activity = open(LectureExerciseListActivity.class, "/shjn/lecture/exercise/21");
        idleUntil(() -> activity.adapter.getDataCount() >= 4);
        RecyclerView list = layout(activity.findViewById(R.id.list_view), 4000);
        assertTrue(tap(list, "开始练习"));
        // The started intent carries the id of the exercise created for the task, and the server
        // is then asked for that exercise by this id.
        String exerciseId = started(activity).getStringExtra("exerciseId");
        // the question bank holds it, on the task's questions; starting the task again finds it
        String held = new String(new URL(System.getProperty("api.stub.url") + "/android/shjn/exercises/" + exerciseId)
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        // held is also passed as the failure message, so a mismatch prints the body; the body must
        // name the task's title.
        assertTrue(held, held.contains("收纳基础随堂练"));
        assertTrue(tap(list, "开始练习"));
        // Starting the task a second time must reuse the same exercise rather than create another.
        assertEquals(exerciseId, started(activity).getStringExtra("exerciseId"));
    }
}
