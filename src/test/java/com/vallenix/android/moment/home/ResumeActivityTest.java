package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.resume.ResumeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiStubServer;

/** The resume page: the household, chosen region by region, is saved, and the resume read again holds it. */
@RunWith(RobolectricTestRunner.class)
public class ResumeActivityTest {

    @Test
    public void theHouseholdChosenRegionByRegionIsSaved() {
        ApiStubServer.start();
        ResumeActivity activity = TestViews.open(ResumeActivity.class, "/moment/zhaokao/resume");
        idleUntil(() -> activity.rows.getChildCount() == 3);
        assertEquals("未填写", content(activity, 0));

        activity.rows.getChildAt(0).performClick();
        ViewGroup pager = ShadowDialog.getLatestDialog().findViewById(R.id.view_pager);
        SearchConditionActivityTest.pickRegion(pager, "江苏");
        SearchConditionActivityTest.pickRegion(pager, "南京");
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("江苏 南京", content(activity, 0));
        idleUntil(() -> shadowOf(activity).getResultCode() == Activity.RESULT_OK);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        ResumeActivity again = TestViews.open(ResumeActivity.class, "/moment/zhaokao/resume");
        idleUntil(() -> again.rows.getChildCount() == 3);
        assertEquals("江苏 南京", content(again, 0));
    }

    private static String content(ResumeActivity activity, int row) {
        return ((TextView) activity.rows.getChildAt(row).findViewById(R.id.content)).getText().toString();
    }
}
