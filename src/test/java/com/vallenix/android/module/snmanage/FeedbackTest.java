package com.vallenix.android.module.snmanage;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.snmanage.feedback.FeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.ApiStubServer;

/** The batch number feedback form: what it needs before it is sent, and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void startServer() {
        ApiStubServer.start();
        TestAppConfig.install();
    }

    private static int postCount() {
        List<String> bodies = ApiStubServer.get().posted.get("POST /android/sn-manage/feedback");
        return bodies == null ? 0 : bodies.size();
    }

    @Test
    public void feedbackNeedsAType() {
        Intent intent = new Intent().putExtra("brandName", "兰蔻").putExtra("batchCode", "A12");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        idleUntil(() -> activity.binding.problemList.getAdapter() != null
                && activity.binding.problemList.getAdapter().getItemCount() == 2);
        assertEquals("兰蔻", activity.binding.brand.getText().toString());

        int before = postCount();
        assertTrue(tap(activity.binding.submit));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("问题类型项为必填项", toastText());
        assertEquals(before, postCount());
        assertEquals(View.GONE, activity.binding.success.getVisibility());
    }

    @Test
    public void backAsksBeforeDroppingEdits() {
        Intent intent = new Intent().putExtra("brandName", "兰蔻").putExtra("batchCode", "A12");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        idleUntil(() -> activity.binding.problemList.getAdapter() != null
                && activity.binding.problemList.getAdapter().getItemCount() == 2);

        activity.binding.explain.setText("查不到");
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(!activity.isFinishing());

        activity.binding.explain.setText("");
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
