/*
 * Opens a position's detail (id 801) by route, waits for the match degree, and taps it to start
 * the match detail, which is then built from the intent that was captured. It checks the stub's
 * 85% degree, the position name in the title bar, and that the tip's link to complete the resume
 * starts ResumeActivity.
 */
package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.moment.home.zhaokao.position.detail.PositionDetailActivity;
import com.vallenix.android.moment.home.zhaokao.position.match.MatchDetailActivity;
import com.vallenix.android.moment.home.zhaokao.resume.ResumeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;

/** A position's match detail, opened from the match degree in its detail: the degree, and the tip's link to the resume. */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailActivityTest {

    @Test
    public void showsThePositionsMatchDegreeAndLinksTheResume() {
        ApiStubServer.start();
        PositionDetailActivity detail = TestViews.open(PositionDetailActivity.class, "/moment/position/detail/801");
        // The detail loads asynchronously; tapping before the degree arrives would test an empty
        // header.
        waitFor(() -> detail.binding.headerView.binding.matchDegreeLabel.value.length() > 0);
        assertTrue(tap(detail.binding.headerView.binding.matchDegreeContainer));
        MatchDetailActivity activity = Robolectric.buildActivity(MatchDetailActivity.class, started(detail)).setup().get();
        TextView percent = activity.headerView.binding.percentText;
        // The percentage is filled in after its own load, so the asserts below wait until it is
        // non-empty.
        waitFor(() -> percent.getText().length() > 0);

        assertEquals("85%", percent.getText().toString());
        assertTrue(hasText(activity.titleBar, "办公室科员"));
        TextView tip = activity.headerView.binding.tipText;
        assertTrue(tip.getText().toString().contains("编辑完善简历"));
        // tapLink clicks the link span inside the tip text rather than the whole view; the intent
        // it starts is read just below.
        TestViews.tapLink(tip);
        assertEquals(ResumeActivity.class.getName(), started(activity).getComponent().getClassName());
    }
}
