/*
 * Covers two ways into the position search on the stub server. The first test opens notice 5001
 * and takes its position tab. It picks regions through the city picker twice, reading the list's
 * count after each, then follows the search bar's intent. The second test opens enrolment detail
 * 5002 and taps a department. It builds the search activity from the intent that tap fired, then
 * runs a new search from the keyboard. Counts are read from the list's adapter through count.
 */
package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.article.ArticleDetailActivityTest;
import com.vallenix.android.moment.article.activity.ArticleDetailActivity;
import com.vallenix.android.moment.home.zhaokao.enroll.detail.EnrollDetailActivity;
import com.vallenix.android.moment.home.zhaokao.position.PositionFragment;
import com.vallenix.android.moment.home.zhaokao.position.filter.CityPickerDialog;
import com.vallenix.android.moment.home.zhaokao.position.search.PositionSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiStubServer;
import unnamed.CommentLoaderParams;

/**
 * A notice's position tab: its filter narrows the positions to the regions picked and its search
 * bar opens the notice's position search; the search, opened from the enrolment detail's
 * department, lists the positions that hold the keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class PositionSearchActivityTest {

    /**
     * Reads the number of loaded positions from the adapter rather than from the child views, so
     * the count doesn't depend on how much has been laid out.
     */
    private static int count(RecyclerView list) {
        return ((CommentLoaderParams<?, ?>) list.getAdapter()).getDataCount();
    }

    @Test
    public void aNoticesPositionTabNarrowsToTheRegionsPickedAndOpensItsSearch() {
        ApiStubServer.start();
        ArticleDetailActivity activity = TestViews.open(ArticleDetailActivity.class, "/android/article/detail/5001");
        PositionFragment tab = ArticleDetailActivityTest.positionTab(activity);
        RecyclerView list = tab.binding.getRoot().findViewById(R.id.list_view);

        assertTrue(tap(tab.binding.filterView.binding.regionView));
        // The first confirm takes the picker's default selection, 浙江 杭州. None of the notice's
        // positions lies there, so the count falls to 0.
        waitFor(() -> tab.binding.filterView.cityPicker.binding.cityView.getSelectedItemData() != null);
        assertTrue(tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn)));
        waitFor(() -> count(list) == 0);
        assertEquals("浙江 杭州", tab.binding.filterView.binding.regionView.getText().toString());

        assertTrue(tap(tab.binding.filterView.binding.regionView));
        CityPickerDialog picker = tab.binding.filterView.cityPicker;
        // Selecting the second province resets its city wheel to 全部. The region text then becomes
        // the province alone, and the one position there comes back.
        picker.binding.provinceView.setSelectedItemPosition(1);
        // Waits for the city wheel to follow the new province before confirming.
        waitFor(() -> "全部".equals(((CityPickerDialog.CityItem) picker.binding.cityView.getSelectedItemData()).getLabel()));
        assertTrue(tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn)));
        waitFor(() -> count(list) == 1);
        assertEquals("江苏", tab.binding.filterView.binding.regionView.getText().toString());

        assertTrue(tap(tab.binding.filterView.binding.searchBarBg));
        // The search bar starts PositionSearchActivity with the notice's id as the string extra
        // articleId.
        Intent search = started(activity);
        assertEquals(PositionSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("5001", search.getStringExtra("articleId"));
    }

    @Test
    public void theEnrolmentDetailsDepartmentSearchesItsNoticesPositions() {
        ApiStubServer.start();
        EnrollDetailActivity enroll = TestViews.open(EnrollDetailActivity.class, "/moment/gonggao/enroll/detail/5002");
        waitFor(() -> TestViews.hasText(enroll.findViewById(R.id.department_table), "杭州市市场监管局"));
        assertTrue(TestViews.tap(enroll.findViewById(R.id.department_table), "杭州市市场监管局"));
        PositionSearchActivity activity = Robolectric.buildActivity(PositionSearchActivity.class, started(enroll)).setup().get();
        // The position list sits inside its own container, which is laid out first so the
        // RecyclerView inside it can be found and bound.
        RecyclerView list = layout(activity.binding.positionList, 1920).findViewById(R.id.list_view);
        waitFor(() -> count(list) == 1);
        // The department tapped becomes the search text the page opens with.
        assertEquals("杭州市市场监管局", activity.binding.searchBar.getSearchText());
        assertTrue(TestViews.hasText(layout(list, 1920), "执法岗"));

        activity.binding.searchBar.setSearchText("人社局");
        // Only the Enter key-up is dispatched, which sends the new text as a search. 人社局 matches
        // none of this notice's positions, so the count drops to 0.
        activity.binding.searchBar.getInputView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> count(list) == 0);
    }
}
