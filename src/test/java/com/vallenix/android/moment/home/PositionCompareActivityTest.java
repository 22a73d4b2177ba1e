/*
 * Checks the position comparison screen in two ways. First it is reached through my positions: two
 * rows are selected there, and the compare button's intent starts the activity. Second it is
 * opened directly with a list of ids that includes one the stub server can't load. The first test
 * reads the comparison rows and the header, then scrolls past the header to make its sticky copy
 * appear. The second only waits for the page to finish.
 */
package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.texts;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.position.compare.PositionCompareActivity;
import com.vallenix.android.moment.home.zhaokao.position.my.MyPositionActivity;
import com.vallenix.android.moment.home.zhaokao.position.my.MyPositionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The compare page: the positions picked in my positions side by side; one that can't be loaded closes it. */
@RunWith(RobolectricTestRunner.class)
public class PositionCompareActivityTest {

    @Test
    public void comparesThePositionsPickedInMyPositions() {
        MyPositionActivity mine = MyPositionActivityTest.open(1);
        RecyclerView list = MyPositionActivityTest.list(mine, 1);
        // Waits until at least two positions are loaded, since the next lines tap the select box
        // of the first two rows.
        idleUntil(() -> ((MyPositionFragment.PositionAdapter) list.getAdapter()).getDataCount() >= 2);
        assertTrue(tap(list.getChildAt(0).findViewById(R.id.select)));
        assertTrue(tap(list.getChildAt(1).findViewById(R.id.select)));
        assertTrue(tap(mine.binding.compareBtn));
        // started(mine) returns the intent the compare button fired. Building the activity from it
        // carries the picked positions over.
        PositionCompareActivity activity = Robolectric.buildActivity(PositionCompareActivity.class, started(mine)).setup().get();
        waitFor(() -> !activity.rows.isEmpty());

        // The sticky header's first cell is empty, above the column of row labels, followed by one
        // cell per position.
        assertEquals(Arrays.asList("", "综合管理岗", "统计调查岗"), texts(activity.binding.headerSticky.getRoot()));
        assertTrue(texts(activity.binding.headerView).contains("综合管理岗\n国家统计局江苏调查总队"));
        // Each row is a label followed by one value per position. A value the page doesn't have
        // reads "-", as the 缴费人数 row shows.
        assertTrue(activity.rows.contains(Arrays.asList("过审人数", "96", "41")));
        assertTrue(activity.rows.contains(Arrays.asList("专业", "统计学类", "经济学类")));
        assertTrue(activity.rows.contains(Arrays.asList("缴费人数", "-", "-")));

        // Lays the screen out 400 pixels tall, so the rows are bound and the header has a bottom
        // to scroll to.
        layout(activity.binding.getRoot(), 400);
        assertTrue(texts(activity.binding.recyclerView).contains("经济学类"));
        // The sticky copy stays hidden while the header is in view and becomes visible once the
        // scroll reaches the header's bottom.
        assertEquals(View.GONE, activity.binding.headerStickyContainer.getVisibility());
        ((NestedScrollView) activity.findViewById(R.id.compare_scroll)).scrollTo(0, activity.binding.headerView.getBottom());
        assertEquals(View.VISIBLE, activity.binding.headerStickyContainer.getVisibility());
    }

    @Test
    public void aPositionThatCantBeLoadedClosesThePage() {
        stubs.ApiStubServer.start();
        // One of these two ids can't be loaded from the stub server. The test passes once the page
        // finishes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PositionCompareActivity.class)
                .putExtra("positionIds", "[901,999]");
        PositionCompareActivity activity = Robolectric.buildActivity(PositionCompareActivity.class, intent).setup().get();
        waitFor(activity::isFinishing);
    }
}
