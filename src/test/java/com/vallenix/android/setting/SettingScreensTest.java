/*
 * Checks the settings screen reached by route and the feedback screen it opens, with the test
 * config installed and the stub server started first. The settings screen hides the recommend and
 * welcome audio cells but keeps clean cache. The feedback test saves a user, opens settings and
 * follows the feedback cell. It logs out, fills the text and contact, and answers the image picker
 * with a content uri. The first submit has no readable stream behind that uri: it fails with a
 * toast and the page stays. After three bytes are registered, the submit posts text, contact and
 * an image path and the page closes. Blank text posts nothing.
 */
package com.vallenix.android.setting;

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

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.setting.feedback.FeedbackActivity;
import com.vallenix.android.snsetting.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.List;

import stubs.ApiStubServer;
import unnamed.AccountManager;

/**
 * The settings screen as this app shows it, and its feedback screen posting the text and a picked
 * image to the server (a failure says so).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @Before
    public void setUp() {
        TestAppConfig.install();
        ApiStubServer.start();
    }

    @Test
    public void settingsHideRecommendAndWelcomeAudioCells() {
        // The app's own table (priority 1) takes /profile/settings: its screen extends the setting module's.
        android.content.Intent next = com.dalrovel.android.shouna.TestViews.route("/profile/settings");
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        // Checking clean cache as visible shows that the cells are hidden one by one and not as a
        // whole list.
        assertEquals(View.GONE, activity.recommendConfigCell.getVisibility());
        assertEquals(View.GONE, activity.welcomeAudioSettingCell.getVisibility());
        assertEquals(View.VISIBLE, activity.cleanCacheCell.getVisibility());
    }

    @Test
    public void feedbackFromTheSettingsPostsTheTextAndThePickedImageAndCloses() {
        User user = new User();
        user.setId(1001);
        AccountManager.getInstance().saveUser("13800000000", user);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                com.dalrovel.android.shouna.TestViews.route("/profile/settings")).setup().get();
        assertTrue(tap(settings.feedbackCell));
        // The settings screen started the feedback screen; that same intent is used to build it.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        AccountManager.getInstance().logout();
        activity.feedbackText.setText("收纳盒尺寸希望更多");
        activity.contactText.setText("13800000000");
        // addPhoto starts a picker; its intent is answered with RESULT_OK and the picked uri, as a
        // picker would.
        assertTrue(tap(activity.addPhoto));
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));

        // The picked image can't be read yet: the submit fails, says so, and the page stays.
        assertTrue(tap(activity.submitFeedback));
        // The failure arrives asynchronously, so the test waits until the latest toast reads 提交失败
        // ("submit failed").
        waitFor(() -> ShadowToast.getLatestToast() != null && "提交失败".equals(toastText()));
        assertTrue(!activity.isFinishing());

        // Registering a stream for the uri lets the content resolver open the picked image, here
        // three bytes.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        assertTrue(tap(activity.submitFeedback));
        // On success the page finishes itself; waitFor polls isFinishing until then.
        waitFor(activity::isFinishing);
        List<String> posted = ApiStubServer.get().posted.get("POST /android/feedback");
        // The last body posted to the endpoint is form-encoded, so it is decoded to compare plain
        // text.
        String body = java.net.URLDecoder.decode(posted.get(posted.size() - 1), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(body.contains("content=收纳盒尺寸希望更多"));
        assertTrue(body.contains("contact=13800000000"));
        // The images field must hold a path of the form /images/<digits>/<name> followed by
        // another field. (?s) lets . match line breaks, and the body is the failure message.
        assertTrue(body, body.matches("(?s).*images=/images/\\d+/.+&.*"));
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // getOrDefault with an empty list gives 0 when nothing has been posted yet.
        int before = ApiStubServer.get().posted.getOrDefault("POST /android/feedback", List.of()).size();
        // Text of spaces only counts as empty.
        activity.feedbackText.setText("   ");
        assertTrue(tap(activity.submitFeedback));
        // Idling first means any post the tap had queued would be counted before the comparison.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, ApiStubServer.get().posted.getOrDefault("POST /android/feedback", List.of()).size());
        assertTrue(!activity.isFinishing());
    }
}
