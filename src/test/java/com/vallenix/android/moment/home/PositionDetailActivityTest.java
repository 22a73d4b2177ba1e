/*
 * Opens the position detail screen against the stub server. The first test opens it from the first
 * row of the home position list, following the intent that row fired. The second opens it by route
 * for positions 9001 and 999. The helper shown waits for the required count to be filled and lays
 * the screen out before any check, so every assertion reads bound views. The first test also
 * follows the match container to the match detail, and toggles the add button while checking the
 * form the stub server logged.
 */
package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.databinding.MomentPositionDetailActivityBinding;
import com.vallenix.android.moment.home.zhaokao.position.detail.PositionDetailActivity;
import com.vallenix.android.moment.home.zhaokao.position.homelist.HomePositionListActivity;
import com.vallenix.android.moment.home.zhaokao.position.match.MatchDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;

/**
 * A position's detail: opened from the position list with the position's own data, its match and
 * its "my positions" button; a position without status or match, and one that nothing holds.
 */
@RunWith(RobolectricTestRunner.class)
public class PositionDetailActivityTest {

    /**
     * Nonempty requireNum text is taken as the sign that the detail has loaded. The 1920-pixel
     * layout then measures the nested lists so hasText can find their rows.
     */
    private static MomentPositionDetailActivityBinding shown(PositionDetailActivity activity) {
        waitFor(() -> activity.binding.requireNum.getText().length() > 0);
        layout(activity.binding.getRoot(), 1920);
        return activity.binding;
    }

    @Test
    public void opensFromThePositionListWithThePositionsOwnData() {
        ApiStubServer.start();
        HomePositionListActivity list = Robolectric.buildActivity(HomePositionListActivity.class).setup().get();
        RecyclerView rows = list.binding.listContainer.recyclerView;
        // Waits for the list's items before tapping, since row 0 exists only after the first page
        // arrives.
        waitFor(() -> !list.viewModel.getItems().isEmpty());
        assertTrue(tap(rows.getChildAt(0).findViewById(R.id.position_view)));
        PositionDetailActivity activity = Robolectric.buildActivity(PositionDetailActivity.class, started(list)).setup().get();
        MomentPositionDetailActivityBinding detail = shown(activity);

        assertTrue(detail.headerView.binding.title.getText().toString().endsWith("办公室科员"));
        assertEquals("报名中", detail.headerView.binding.enrollStatus.getText().toString());
        assertTrue(hasText(detail.headerRecyclerView, "苏州市人社局"));
        assertEquals("5", detail.requireNum.getText().toString());
        assertEquals("320", detail.passedNum.getText().toString());
        // The history score grid for this position holds eight cells. 138.5 is one of the scores
        // in it.
        assertEquals(8, detail.historyScoreView.binding.gridLayout.getChildCount());
        assertTrue(hasText(detail.historyScoreView, "138.5"));
        assertTrue(hasText(detail.positionRequireRecyclerView, "中国语言文学类"));
        assertTrue(detail.footerView.binding.footerText.getText().toString().contains("2025年江苏省考职位表"));

        assertTrue(tap(detail.headerView.binding.matchDegreeContainer));
        // started(activity) returns the intent the detail screen fired on the tap. Its id extra is
        // the position's id, 801, as a string.
        Intent match = started(activity);
        assertEquals(MatchDetailActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("801", match.getStringExtra("id"));

        assertTrue(tap(detail.addPosition));
        waitFor(() -> detail.addPosition.getText().toString().equals("已加入对比"));
        // The add is checked on the wire as well: the stub server keeps posted bodies by method
        // and path, and this one must carry positionId=801.
        assertTrue(ApiStubServer.get().posted.get("POST /android/zhaokao/positions/my/add").contains("positionId=801"));
        // A second tap takes the position back out, and the button returns to 添加对比.
        assertTrue(tap(detail.addPosition));
        waitFor(() -> detail.addPosition.getText().toString().equals("添加对比"));
    }

    @Test
    public void hidesWhatThePositionLacksAndClosesForOneNothingHolds() {
        ApiStubServer.start();
        // Position 9001 has no status, no match, no history scores and no requirements. Each of
        // those parts is hidden, while the passed count still shows 280.
        MomentPositionDetailActivityBinding detail = shown(TestViews.open(PositionDetailActivity.class, "/moment/position/detail/9001"));
        assertEquals(View.GONE, detail.headerView.binding.enrollStatus.getVisibility());
        assertEquals(View.GONE, detail.headerView.binding.matchDegreeContainer.getVisibility());
        assertEquals("280", detail.passedNum.getText().toString());
        assertEquals(View.GONE, detail.historyScoreContainer.getVisibility());
        assertEquals(View.GONE, detail.positionRequireContainer.getVisibility());

        // Nothing holds position 999, so the activity finishes instead of staying open.
        PositionDetailActivity missing = TestViews.open(PositionDetailActivity.class, "/moment/position/detail/999");
        waitFor(missing::isFinishing);
    }
}
