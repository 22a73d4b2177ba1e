/*
 * Tests of the assistant's search-condition page check that the resume's major is chosen through
 * the level dialog among the exam's majors, and that an exam with no required conditions still
 * submits to the result page. The page is built directly with its intent extras rather than by
 * route. pickRegion is shared with the resume tests: it waits for a level's text, settles the
 * dialog's pager, then taps. One test swaps the stub's held condition answer and restores it in a
 * finally block, because the stub server's state outlives the test.
 */
package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.position.assist.searchcondition.SearchConditionActivity;
import com.vallenix.android.moment.home.zhaokao.position.assist.searchresult.PositionAssistResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiStubServer;

/**
 * The search conditions of an exam: the resume's majors are chosen among the exam's.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchConditionActivityTest {

    private static SearchConditionActivity open() {
        ApiStubServer.start();
        // The route /moment/position/assist/condition/{examId} hands the path variable over as text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchConditionActivity.class)
                .putExtra("examId", "301").putExtra("examName", "2025年省考公务员");
        // setup() takes the activity through create, start and resume, so its views exist when the
        // page is returned.
        return Robolectric.buildActivity(SearchConditionActivity.class, intent).setup().get();
    }

    @Test
    public void theResumesMajorsAreChosenAmongTheExamsMajors() {
        SearchConditionActivity activity = open();
        RecyclerView resume = activity.findViewById(R.id.resume_list);
        // The resume row shows this major only once the page has loaded the resume, so the tap
        // below is only made after that text appears.
        waitFor(() -> hasText(resume, "理学、数学类、数学与应用数学"));

        assertTrue(tap(resume, "专业"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The three levels are chosen in order: category, then class, then the major itself. Each
        // one is picked in the same dialog view.
        for (String major : new String[] {"工学", "计算机类", "软件工程"}) {
            pickRegion(dialog, major);
        }
        // The dialog closes once the last level is chosen, and only then is the row expected to
        // show the joined path.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> hasText(resume, "工学、计算机类、软件工程"));
    }

    /** An exam without required conditions is searched on the resume's conditions alone. */
    @Test
    public void anExamWithoutRequiredConditionsIsSearchedOnTheResumeAlone() {
        ApiStubServer.start();
        String condition = "GET /android/zhaokao/assist/{examId}/condition";
        // The stub's current answer for the condition endpoint is kept as text so it can be put
        // back later.
        String held = ApiStubServer.get().held(condition).toString();
        // The first "requiredConditionList" array in that JSON is replaced with null, giving an
        // exam that has no required conditions.
        ApiStubServer.get().hold(condition, held.replaceFirst("\"requiredConditionList\":\\[.*?]", "\"requiredConditionList\":null"));
        try {
            SearchConditionActivity activity = open();
            waitFor(() -> hasText(activity.findViewById(R.id.resume_list), "专业"));
            assertTrue(tap(activity.findViewById(R.id.submit)));
            assertEquals(PositionAssistResultActivity.class.getName(), started(activity).getComponent().getClassName());
        } finally {
            // Restoring in finally puts the original answer back even when an assertion fails, so
            // later tests in the run see the unchanged condition.
            ApiStubServer.get().hold(condition, held);
        }
    }

    /** Taps the region (or major) of the dialog's level choice once its level came, its pager moved there as a swipe would. */
    static void pickRegion(View dialog, String region) {
        // Each new level's text appears only after the previous tap has loaded it; waiting for it
        // orders the taps level by level.
        waitFor(() -> hasText(dialog, region));
        // The dialog's pager has moved to the new level, but no frames are drawn. Settling it
        // first makes the tap land on the page that is now showing.
        RegionSelectActivityTest.scrolled(dialog.findViewById(R.id.view_pager));
        assertTrue(tap(dialog, region));
    }
}
