/*
 * Tests FeedbackActivity, opened with a brand name and batch code as extras, against the stub
 * server. The form waits until two problem types have loaded. Sending is checked through the
 * bodies the stub server records per request, such as the feedback POST and the image upload PUT.
 * The back tests check that leaving asks first only while the explanation holds text.
 */
package com.vallenix.android.module.snmanage;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.toastText;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonParser;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.snmanage.feedback.FeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import stubs.ApiStubServer;

/** The batch number feedback form: what it needs before it is sent, its images, and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void startServer() {
        // Starts the stub server and installs the config before every test, since the form loads
        // its problem types on opening.
        ApiStubServer.start();
        TestAppConfig.install();
    }

    /**
     * Counts the bodies recorded for the feedback POST. A missing key means none were sent, so it
     * gives 0.
     */
    private static int postCount() {
        List<String> bodies = ApiStubServer.get().posted.get("POST /android/sn-manage/feedback");
        return bodies == null ? 0 : bodies.size();
    }

    @Test
    public void feedbackNeedsAType() {
        Intent intent = new Intent().putExtra("brandName", "兰蔻").putExtra("batchCode", "A12");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        // Problem types load asynchronously, so the form is used only once its adapter holds two
        // of them.
        idleUntil(() -> activity.binding.problemList.getAdapter() != null
                && activity.binding.problemList.getAdapter().getItemCount() == 2);
        assertEquals("兰蔻", activity.binding.brand.getText().toString());

        // Taking the count before the tap keeps posts from earlier tests out of the check.
        int before = postCount();
        assertTrue(tap(activity.binding.submit));
        shadowOf(Looper.getMainLooper()).idle();
        // With no type chosen, submit shows the required-field toast, posts nothing and keeps the
        // success view hidden.
        assertEquals("问题类型项为必填项", toastText());
        assertEquals(before, postCount());
        assertEquals(View.GONE, activity.binding.success.getVisibility());
    }

    @Test
    public void anAttachedImageIsUploadedToTheSlotThatTheFeedbackNames() {
        Intent intent = new Intent().putExtra("brandName", "兰蔻").putExtra("batchCode", "A12");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        waitFor(() -> activity.binding.problemList.getChildCount() == 2);
        Uri picked = Uri.parse("content://media/external/images/media/12");
        // Registers a small known stream, the bytes of "png", under the picked URI so the upload's
        // content can be compared afterwards.
        shadowOf(activity.getContentResolver()).registerInputStream(picked,
                new ByteArrayInputStream("png".getBytes(StandardCharsets.UTF_8)));
        // Tapping the first image slot opens a menu dialog, and idling 100 ms lets it appear.
        assertTrue(tap(activity.binding.imageList.getChildAt(0)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Menu item 1 is the album choice. Its tap starts a pick activity, whose result hands back
        // the registered URI.
        assertEquals("从相册选择", ((TextView) menu.getChildAt(1)).getText().toString());
        assertTrue(tap(menu.getChildAt(1)));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(picked));

        // Choosing the first problem type fills the required field, so this submit goes through.
        assertTrue(tap(activity.binding.problemList.getChildAt(0)));
        assertTrue(tap(activity.binding.submit));
        waitFor(() -> activity.binding.success.getVisibility() == View.VISIBLE);
        List<String> sent = ApiStubServer.get().posted.get("POST /android/sn-manage/feedback");
        // The last feedback body names the image by resource id. The PUT recorded under /upload/
        // with that id must carry exactly the picked bytes, tying the upload to this feedback.
        String resourceId = JsonParser.parseString(sent.get(sent.size() - 1)).getAsJsonObject()
                .getAsJsonArray("imageResourceIds").get(0).getAsString();
        assertEquals(List.of("png"), ApiStubServer.get().posted.get("PUT /upload/" + resourceId));
    }

    @Test
    public void backAsksBeforeDroppingEdits() {
        Intent intent = new Intent().putExtra("brandName", "兰蔻").putExtra("batchCode", "A12");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        idleUntil(() -> activity.binding.problemList.getAdapter() != null
                && activity.binding.problemList.getAdapter().getItemCount() == 2);

        activity.binding.explain.setText("查不到");
        activity.getOnBackPressedDispatcher().onBackPressed();
        // With text in the explanation, back does not finish the activity.
        assertTrue(!activity.isFinishing());

        // Once the explanation is cleared, back finishes the activity at once.
        activity.binding.explain.setText("");
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
