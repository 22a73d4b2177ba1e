/*
 * Drives the position list through the stub server. The first test waits for three positions in
 * the view model, checks the first row and the notice-count banner, marks the third position not
 * wanted through its feedback popup, then picks 江苏 and 苏州 in the region picker and hands the
 * picker's result back to the list, leaving one position. At the end it clears the regions and the
 * stub's not-wanted marks, because the stub keeps both for the whole run. The second test opens
 * the list by route and checks that 我的职位 starts MyPositionActivity.
 */
package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.position.homelist.HomePositionListActivity;
import com.vallenix.android.moment.home.zhaokao.position.my.MyPositionActivity;
import com.vallenix.android.moment.home.zhaokao.region.RegionSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubs.ApiStubServer;
import stubs.paths.MomenthomePaths;

/**
 * The position list shows the notice counts and the server's positions; a position marked not wanted
 * leaves it, also when the list is asked again; a city picked keeps the city's positions; 我的职位 opens my positions.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePositionListActivityTest {

    @Test
    public void showsPositionsDropsOneMarkedNotWantedAndKeepsThoseOfTheCityPicked() {
        ApiStubServer.start();
        HomePositionListActivity activity = Robolectric.buildActivity(HomePositionListActivity.class).setup().get();
        RecyclerView list = activity.binding.listContainer.recyclerView;
        // The test waits on the view model's items rather than on the rows, since rows exist only
        // after the layout on the next line.
        idleUntil(() -> activity.viewModel.getItems().size() == 3);
        layout(list, 1920);

        assertEquals(3, activity.viewModel.getItems().size());
        TextView name = list.getChildAt(0).findViewById(R.id.position_name);
        assertEquals("办公室科员", name.getText().toString());
        TextView num = activity.binding.articleNumView.findViewById(R.id.num_info);
        // The count banner fills in separately from the list, so it gets its own wait.
        assertTrue(idleUntil(() -> num.getText().toString().startsWith("今日新增")));

        // The third row's feedback opens a popup; tapping its content marks that position not
        // wanted. The list then goes from 3 to 2, and index 1 still holds 执法岗.
        assertTrue(TestViews.tap(list.getChildAt(2).findViewById(R.id.feedback)));
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(TestViews.tap(popup.getContentView()));
        idleUntil(() -> activity.viewModel.getItems().size() == 2);

        assertEquals(2, activity.viewModel.getItems().size());
        assertEquals("执法岗", activity.viewModel.getItems().get(1).positionName);

        assertTrue(TestViews.tap(activity.binding.filterBanner.binding.regionLabel));
        // The region label starts the picker; the picker is built from the intent that was
        // captured.
        Intent pick = TestViews.started(activity);
        RegionSelectActivity regions = Robolectric.buildActivity(RegionSelectActivity.class, pick).setup().get();
        waitFor(() -> regions.provinceGroup != null && regions.provinceGroup.selectableGroup.isShown());
        assertTrue(TestViews.tap(RegionSelectActivityTest.laidOut(regions.provinceGroup.selectableGroup), "江苏"));
        // Choosing a province moves the picker to its city page (index 1); the pager is settled
        // before 苏州 is tapped.
        waitFor(() -> regions.viewPager.getCurrentItem() == 1);
        RegionSelectActivityTest.scrolled(regions.viewPager);
        assertTrue(TestViews.tap(RegionSelectActivityTest.laidOut(regions.cityGroup.selectableGroup), "苏州"));
        assertTrue(TestViews.tap(regions.titleBar, "确定"));
        // The picker was built on its own, so its result code and intent are handed back to the
        // list by hand, together with the intent that started it.
        Shadows.shadowOf(activity).receiveResult(pick, Shadows.shadowOf(regions).getResultCode(), Shadows.shadowOf(regions).getResultIntent());
        waitFor(() -> activity.viewModel.getItems().size() == 1);
        assertEquals("办公室科员", activity.viewModel.getItems().get(0).positionName);
        // The saved regions cleared again, for the lists opened later; the server keeps the position marked out.
        activity.binding.filterBanner.onTagsConfirmed(new java.util.ArrayList<>());
        // With the regions cleared the list shows 2 items, not 3, because the stub still holds the
        // position marked not wanted.
        waitFor(() -> activity.viewModel.getItems().size() == 2);
        assertEquals("执法岗", activity.viewModel.getItems().get(1).positionName);
        // The server keeps the mark for the whole run: it is put back, for the lists opened later.
        MomenthomePaths.uninterested.clear();
    }

    @Test
    public void myPositionsOpenFromTheTitleBar() {
        ApiStubServer.start();
        // TestViews.open starts the screen by its route, with no wait for the list to load.
        HomePositionListActivity activity = TestViews.open(HomePositionListActivity.class, "/moment/position/list");
        assertTrue(TestViews.tap(activity.binding.titleBar, "我的职位"));
        assertEquals(MyPositionActivity.class.getName(), TestViews.started(activity).getComponent().getClassName());
    }
}
