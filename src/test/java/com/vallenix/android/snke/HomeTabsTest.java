/*
 * Checks the home goods and lecture tabs, with ApiStubServer started before each test. The show
 * helper hosts a single fragment in a bare FbActivity, waits until its list adapter holds enough
 * items, then lays the list out so tests can read rows by child index. The navigation test instead
 * starts the app from the launcher through AppStartTest and takes the goods tab from
 * HomeActivity's fragment container. It then checks which intent each tap starts.
 */
package com.vallenix.android.snke;

import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.row;
import static com.dalrovel.android.shouna.TestViews.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrovel.android.shouna.AppStartTest;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.snmanage.batchnumber.query.BatchNumberQueryActivity;
import com.vallenix.android.module.snmanage.manage.ItemManageActivity;
import com.vallenix.android.snhome.home.HomeActivity;
import com.vallenix.android.snke.goods.HomeGoodsFragment;
import com.vallenix.android.snke.my.lecture.HomeLectureFragment;
import com.vallenix.android.snke.sale.ShounaSaleCenterActivity;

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

    /**
     * The fragment is added with commitNow so its view exists when requireView runs on the next
     * line. A plain commit runs later, and requireView would throw.
     */
    private static RecyclerView show(Fragment fragment, int minItems) {
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        // The condition holds only once an adapter is set and reports at least minItems items. A
        // null adapter counts as not ready, so the condition never dereferences null.
        idleUntil(() -> !(list.getAdapter() == null || list.getAdapter().getItemCount() < minItems));
        // The layout pass comes after the wait, so child views exist for the rows the caller reads
        // by index.
        layout(list, 4000);
        return list;
    }

    @Test
    public void goodsTabShowsBannerAndBothGoodsLists() {
        HomeGoodsFragment fragment = new HomeGoodsFragment();
        RecyclerView list = show(fragment, 6);
        // Banner, marker 1, a first-type goods, marker 3, a second-type goods, then the footer.
        assertEquals(5, fragment.goodsAdapter.getItemCount());
        // Rows 0, 2 and 4 have view types 0, 2 and 4. Rows 2 and 4 are the two goods rows whose
        // titles are read below.
        assertEquals(0, fragment.goodsAdapter.getItemViewType(0));
        assertEquals(2, fragment.goodsAdapter.getItemViewType(2));
        assertEquals(4, fragment.goodsAdapter.getItemViewType(4));
        assertEquals("衣橱收纳入门", ((TextView) list.getChildAt(2).findViewById(R.id.title)).getText().toString());
        // each section lists the goods of its own type
        assertEquals("家居收纳系统课", ((TextView) list.getChildAt(4).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void goodsTabOpensTheGoodsSalePageTheBannerLinkAndTheEntries() {
        // The goods tab is reached the way the app shows it. HomeActivity is started from the
        // launcher, the tab is taken from R.id.fragment_container, and the tab's own binding list
        // is used.
        HomeActivity home = AppStartTest.startFromLauncher();
        HomeGoodsFragment tab = (HomeGoodsFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView list = tab.binding.recyclerView;
        // goodsAdapter is checked for null before its count is read, so the condition does not
        // throw while the tab is still filling.
        idleUntil(() -> tab.goodsAdapter != null && tab.goodsAdapter.getItemCount() >= 5);
        View header = row(list, 0);
        // Child 0 of the ViewPager2 is its inner RecyclerView, which holds the banner pages.
        // Tapping that list's first child taps the first banner.
        RecyclerView banners = (RecyclerView) ((ViewPager2) header.findViewById(R.id.banner_list)).getChildAt(0);
        assertTrue(tap(banners.getChildAt(0)));
        // Each tap is paired with the intent read through started(home) right after it, before the
        // next tap.
        assertEquals("21", started(home).getStringExtra("lectureId"));
        assertTrue(tap(header.findViewById(R.id.query_entry)));
        assertEquals(BatchNumberQueryActivity.class.getName(), started(home).getComponent().getClassName());
        assertTrue(tap(header.findViewById(R.id.manager_entry)));
        assertEquals(ItemManageActivity.class.getName(), started(home).getComponent().getClassName());
        // Row 2 is the first goods row. Its action opens the sale page with lecture id 11, while
        // the banner carried 21.
        assertTrue(tap(row(list, 2).findViewById(R.id.action)));
        Intent sale = started(home);
        assertEquals(ShounaSaleCenterActivity.class.getName(), sale.getComponent().getClassName());
        assertEquals("11", sale.getStringExtra("lectureId"));
    }

    @Test
    public void lectureTabShowsPurchasedLectureWithItsRemainingClasses() {
        RecyclerView list = show(new HomeLectureFragment(), 2);
        // getChildAt(0) is null when no row has been laid out, so assertNotNull fails plainly
        // before the text checks.
        View row = list.getChildAt(0);
        assertNotNull(row);
        assertEquals("家居收纳系统课", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("3 节课未学", ((TextView) row.findViewById(R.id.remain_class)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.home_work).getVisibility());
    }
}
