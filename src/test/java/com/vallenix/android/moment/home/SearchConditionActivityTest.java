package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.position.assist.searchcondition.SearchConditionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiStubServer;

/**
 * The search conditions of an exam: the resume's answers and the required conditions from the
 * server; the search is offered only once every required condition has a value; the resume's majors
 * are chosen among the exam's.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchConditionActivityTest {

    private static SearchConditionActivity open() {
        ApiStubServer.start();
        // The route /moment/position/assist/condition/{examId} hands the path variable over as text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchConditionActivity.class)
                .putExtra("examId", "301").putExtra("examName", "2025年省考公务员");
        return Robolectric.buildActivity(SearchConditionActivity.class, intent).setup().get();
    }

    @Test
    public void theResumesMajorsAreChosenAmongTheExamsMajors() {
        SearchConditionActivity activity = open();
        RecyclerView resume = activity.findViewById(R.id.resume_list);
        idleUntil(() -> resume.getAdapter() != null);
        layout(resume);
        assertEquals("理学、数学类、数学与应用数学", text(resume.getChildAt(1), R.id.content));

        resume.getChildAt(1).performClick();
        ViewGroup pager = ShadowDialog.getLatestDialog().findViewById(R.id.view_pager);
        for (String major : new String[] {"工学", "计算机类", "软件工程"}) {
            pickRegion(pager, major);
        }
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        layout(resume);
        assertEquals("工学、计算机类、软件工程", text(resume.getChildAt(1), R.id.content));
    }

    @Test
    public void showsTheResumeAndEnablesTheSearchOnceEachRequirementIsChosen() {
        SearchConditionActivity activity = open();
        RecyclerView resume = activity.findViewById(R.id.resume_list);
        RecyclerView required = activity.findViewById(R.id.position_require_list);
        idleUntil(() -> required.getAdapter() != null);
        layout(resume);
        assertEquals("性别", text(resume.getChildAt(0), R.id.title));
        assertEquals("男", text(resume.getChildAt(0), R.id.content));
        View submit = activity.findViewById(R.id.submit);
        assertFalse(submit.isEnabled());

        layout(required);
        required.getChildAt(0).performClick();
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        idleUntil(() -> options.getAdapter() != null);
        layout(options);
        options.getChildAt(1).performClick();
        layout(required);
        assertEquals("本科及以上", text(required.getChildAt(0), R.id.content));
        assertFalse(submit.isEnabled());

        // The region is chosen level by level, down to a region without regions under it.
        required.getChildAt(1).performClick();
        ViewGroup pager = ShadowDialog.getLatestDialog().findViewById(R.id.view_pager);
        for (String region : new String[] {"江苏", "南京", "玄武区"}) {
            pickRegion(pager, region);
        }
        idleUntil(() -> submit.isEnabled());
        layout(required);
        assertEquals("江苏 南京 玄武区", text(required.getChildAt(1), R.id.content));
        assertTrue(submit.isEnabled());
    }

    static void pickRegion(ViewGroup pager, String region) {
        View[] row = new View[1];
        idleUntil(() -> {
            // A view pager takes only exact sizes.
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 1080, 1920);
            for (int i = 0; i < pager.getChildCount(); i++) {
                ViewGroup page = (ViewGroup) pager.getChildAt(i);
                for (int j = 0; j < page.getChildCount(); j++) {
                    if (region.equals(((TextView) page.getChildAt(j)).getText().toString())) {
                        row[0] = page.getChildAt(j);
                    }
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
    }

    private static void layout(View view) {
        view.measure(1080, 1920);
        view.layout(0, 0, 1080, 1920);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
