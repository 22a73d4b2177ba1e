package com.vallenix.android.setting;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.setting.feedback.FeedbackActivity;
import com.vallenix.android.snsetting.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.ApiStubServer;

/** The settings screen as this app shows it, and the feedback screen posting to the server. */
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
        assertEquals(View.GONE, activity.recommendConfigCell.getVisibility());
        assertEquals(View.GONE, activity.welcomeAudioSettingCell.getVisibility());
        assertEquals(View.VISIBLE, activity.cleanCacheCell.getVisibility());
    }

    @Test
    public void feedbackPostsTheTextAndCloses() throws InterruptedException {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.feedbackText.setText("收纳盒尺寸希望更多");
        activity.contactText.setText("13800000000");
        activity.submitFeedback.performClick();
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        List<String> posted = ApiStubServer.get().posted.get("POST /android/feedback");
        String body = java.net.URLDecoder.decode(posted.get(posted.size() - 1), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(body.contains("content=收纳盒尺寸希望更多"));
        assertTrue(body.contains("contact=13800000000"));
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        int before = ApiStubServer.get().posted.getOrDefault("POST /android/feedback", List.of()).size();
        activity.feedbackText.setText("   ");
        activity.submitFeedback.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, ApiStubServer.get().posted.getOrDefault("POST /android/feedback", List.of()).size());
        assertTrue(!activity.isFinishing());
    }
}
