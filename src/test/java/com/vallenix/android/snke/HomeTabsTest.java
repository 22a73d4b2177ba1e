package com.vallenix.android.snke;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.snke.goods.HomeGoodsFragment;
import com.vallenix.android.snke.my.lecture.HomeLectureFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;

/** The home screen's goods and lecture tabs list what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
    }

    private static RecyclerView show(Fragment fragment, int minItems) {
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        idleUntil(() -> !(list.getAdapter() == null || list.getAdapter().getItemCount() < minItems));
        layout(list, 4000);
        return list;
    }

    @Test
    public void goodsTabShowsBannerAndBothGoodsLists() {
        HomeGoodsFragment fragment = new HomeGoodsFragment();
        RecyclerView list = show(fragment, 6);
        // Banner, marker 1, a first-type goods, marker 3, a second-type goods, then the footer.
        assertEquals(5, fragment.goodsAdapter.getItemCount());
        assertEquals(0, fragment.goodsAdapter.getItemViewType(0));
        assertEquals(2, fragment.goodsAdapter.getItemViewType(2));
        assertEquals(4, fragment.goodsAdapter.getItemViewType(4));
        assertEquals("衣橱收纳入门", ((TextView) list.getChildAt(2).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void lectureTabShowsPurchasedLectureWithItsRemainingClasses() {
        RecyclerView list = show(new HomeLectureFragment(), 2);
        View row = list.getChildAt(0);
        assertNotNull(row);
        assertEquals("家居收纳系统课", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("3 节课未学", ((TextView) row.findViewById(R.id.remain_class)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.home_work).getVisibility());
    }
}
