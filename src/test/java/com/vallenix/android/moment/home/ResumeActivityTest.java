/*
 * Tests of the resume page, run against the stub API server, check that the household is chosen
 * level by level in the page's dialog, saved and read back, and that a saved major reaches the
 * position assistant. Each test opens the page by its route and waits for its three rows before
 * acting. Choices are made through SearchConditionActivityTest.pickRegion, and a save is detected
 * by counting the stub's recorded resume posts. The stub server keeps what is posted for the whole
 * run, so the major test picks the first major back when it ends.
 */
package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.position.assist.searchcondition.SearchConditionActivity;
import com.vallenix.android.moment.home.zhaokao.resume.ResumeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.ApiStubServer;

/**
 * The resume page: the household, chosen region by region, is saved, and the resume read again holds
 * it; the resume's major is shown, and a major saved reaches the position assistant.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeActivityTest {

    @Test
    public void theHouseholdChosenRegionByRegionIsSaved() {
        ApiStubServer.start();
        ResumeActivity activity = TestViews.open(ResumeActivity.class, "/moment/zhaokao/resume");
        // Three rows means the resume has loaded. Row 0 holds the household and row 2 the major,
        // as the content checks below read them.
        idleUntil(() -> activity.rows.getChildCount() == 3);
        assertEquals("未填写", content(activity, 0));

        // Tapping the household row opens the level dialog. The province and then the city are
        // picked in that same dialog view.
        assertTrue(TestViews.tap(activity.rows.getChildAt(0)));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        SearchConditionActivityTest.pickRegion(dialog, "江苏");
        SearchConditionActivityTest.pickRegion(dialog, "南京");
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("江苏 南京", content(activity, 0));
        // Waiting on the result code ties the test to the page's own report that the resume was
        // saved.
        idleUntil(() -> shadowOf(activity).getResultCode() == Activity.RESULT_OK);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // A second page instance loads the resume from the stub again, so seeing "江苏 南京" here
        // shows the choice was stored and not just displayed.
        ResumeActivity again = TestViews.open(ResumeActivity.class, "/moment/zhaokao/resume");
        idleUntil(() -> again.rows.getChildCount() == 3);
        assertEquals("江苏 南京", content(again, 0));
    }

    @Test
    public void theMajorSavedReachesThePositionAssistant() {
        ApiStubServer.start();
        ResumeActivity activity = TestViews.open(ResumeActivity.class, "/moment/zhaokao/resume");
        idleUntil(() -> activity.rows.getChildCount() == 3);
        assertEquals("理学、数学类、数学与应用数学", content(activity, 2));

        pickMajor(activity, "工学", "计算机科学与技术");
        // Exam 301 is opened by route, and its assistant reads the resume's major into row 1 of
        // its resume list.
        SearchConditionActivity assistant = TestViews.open(SearchConditionActivity.class, "/moment/position/assist/condition/301");
        RecyclerView resume = assistant.findViewById(R.id.resume_list);
        idleUntil(() -> resume.getAdapter() != null);
        assertEquals("工学、计算机类、计算机科学与技术",
                ((TextView) layout(resume, 1920).getChildAt(1).findViewById(R.id.content)).getText().toString());
        pickMajor(activity, "理学", "数学与应用数学");
    }

    /** Picks a major level by level in the page's dialog and waits until the resume is saved. */
    private static void pickMajor(ResumeActivity activity, String... levels) {
        // Posts are counted before the dialog opens. getOrDefault yields 0 when nothing was posted
        // yet, so the wait below needs exactly one new save.
        int saved = ApiStubServer.get().posted.getOrDefault("POST /android/zhaokao/resume", List.of()).size();
        assertTrue(TestViews.tap(activity.rows.getChildAt(2)));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String level : levels) {
            SearchConditionActivityTest.pickRegion(dialog, level);
        }
        // Comparing against the earlier count makes the wait pass only on this pick's save, not on
        // one from an earlier pick in the run.
        waitFor(() -> ApiStubServer.get().posted.getOrDefault("POST /android/zhaokao/resume", List.of()).size() > saved);
    }

    private static String content(ResumeActivity activity, int row) {
        return ((TextView) activity.rows.getChildAt(row).findViewById(R.id.content)).getText().toString();
    }
}
