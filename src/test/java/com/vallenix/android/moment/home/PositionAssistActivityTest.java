/*
 * A single end-to-end test of the position assistant. It opens the community screen, switches to
 * the recruitment tab, and taps 测职位 to start the assistant, which is built from the intent that
 * was captured. On the 省考 page it checks that picking out of order raises a toast, then picks
 * year, province and exam in that order and goes on to the search conditions. There it waits for
 * the resume's major, fills each requirement including three region levels, submits, and checks
 * both the result count and that the posted search carries the major.
 */
package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.toastText;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.vallenix.android.home.moment.DiscoveryFragment;
import com.vallenix.android.home.moment.DiscoveryFragmentTest;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.ZhaokaoFragment;
import com.vallenix.android.moment.home.zhaokao.position.assist.PositionAssistActivity;
import com.vallenix.android.moment.home.zhaokao.position.assist.searchcondition.SearchConditionActivity;
import com.vallenix.android.moment.home.zhaokao.position.assist.searchresult.PositionAssistResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.ApiStubServer;

/**
 * The position assistant, opened from the recruitment page: the exam is chosen year, province and
 * exam in order; 下一步 opens its search conditions with the resume's major, and once each
 * requirement is chosen the search lists the positions that match.
 */
@RunWith(RobolectricTestRunner.class)
public class PositionAssistActivityTest {

    @Test
    public void theSearchOfTheExamChosenSendsTheResumesMajor() {
        DiscoveryFragment community = DiscoveryFragmentTest.open();
        // Pager index 1 is the tab that holds the recruitment fragment, reached through
        // getFragmentAtTab(5); the wait needs at least three items so that the 测职位 entry can be
        // present.
        community.binding.viewPager.setCurrentItem(1, false);
        waitFor(() -> community.getFragmentAtTab(5) instanceof ZhaokaoFragment
                && ((ZhaokaoFragment) community.getFragmentAtTab(5)).adapter.getDataCount() >= 3);
        View zhaokao = community.getFragmentAtTab(5).requireView();
        waitFor(() -> hasText(zhaokao, "测职位"));
        assertTrue(tap(zhaokao, "测职位"));
        PositionAssistActivity assistant = Robolectric.buildActivity(PositionAssistActivity.class, started(community.requireActivity())).setup().get();
        waitFor(() -> assistant.getBinding().contentPager.getAdapter() != null);
        // A swipe to the second exam type, 省考.
        assistant.getBinding().contentPager.setCurrentItem(1, false);
        // The pager's second child is taken to be the 省考 page; the lookups below are limited to
        // it.
        View page = assistant.getBinding().contentPager.getChildAt(1);

        // Tapping province before a year has been chosen gives the toast 请按顺序筛选 instead of a
        // dialog.
        assertTrue(tap(page, "选择省份"));
        assertEquals("请按顺序筛选", toastText());
        pick(page, "选择年份", "2025");
        pick(page, "选择省份", "江苏");
        pick(page, "选择考试", "2025年省考公务员");
        assertTrue(tap(page, "下一步"));
        // The conditions screen is built from the intent that 下一步 started; its resume block must
        // show the major before anything is chosen.
        SearchConditionActivity conditions = Robolectric.buildActivity(SearchConditionActivity.class, started(assistant)).setup().get();
        View submit = conditions.findViewById(R.id.submit);
        waitFor(() -> hasText(conditions.findViewById(R.id.resume_list), "理学、数学类、数学与应用数学"));
        // Submit stays disabled until every requirement has been chosen; it is enabled only after
        // the last region level below.
        assertFalse(submit.isEnabled());

        View required = conditions.findViewById(R.id.position_require_list);
        pick(required, "服务类别", "本科及以上");
        // The region dialog goes province, city, district; for each name the loop waits for it to
        // show, settles the dialog's pager, and then taps it.
        assertTrue(tap(required, "省市县"));
        View regions = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String region : new String[] {"江苏", "南京", "玄武区"}) {
            waitFor(() -> hasText(regions, region));
            RegionSelectActivityTest.scrolled(regions.findViewById(R.id.view_pager));
            assertTrue(tap(regions, region));
        }
        waitFor(submit::isEnabled);
        assertTrue(tap(submit));
        PositionAssistResultActivity results = Robolectric.buildActivity(PositionAssistResultActivity.class, started(conditions)).setup().get();
        // The result screen first shows a dialog, which 知道了 dismisses before the count is read.
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了"));
        waitFor(() -> hasText(results.findViewById(R.id.position_num), "共1个职位"));
        // The last body posted to the search path must contain the major that was taken from the
        // resume.
        List<String> searched = ApiStubServer.get().posted.get("POST /android/zhaokao/assist/positions");
        String request = searched.get(searched.size() - 1);
        assertTrue(request, request.contains("数学与应用数学"));
    }

    /** Taps the choice that shows the text, then the option in the dialog it opens. */
    private static void pick(View page, String choice, String option) {
        // The dialog's options may arrive after it opens, so the option is waited for before it is
        // tapped.
        assertTrue(tap(page, choice));
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> hasText(dialog.getWindow().getDecorView(), option));
        assertTrue(tap(dialog.getWindow().getDecorView(), option));

    }
}
