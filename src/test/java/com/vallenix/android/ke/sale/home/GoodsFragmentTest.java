/*
 * Hosts the goods list fragments and a guide row holder in Robolectric, with TestAppConfig
 * installed and ApiStubServer answering, then checks the rows, the load state and which guides a
 * row keeps. Course goods are built from a LectureCourse parsed by Gson and passed through
 * GoodsFragment.createArguments. Guides arrive by a request of their own after the goods rows, so
 * the tests wait again for them. The guide-row test blocks one server answer on a latch, rebinds
 * the holder, then lets the late answer reach the main looper.
 */
package com.vallenix.android.ke.sale.home;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.texts;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.util.concurrent.Uninterruptibles;
import com.google.gson.Gson;
import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.business.ke.data.LectureCourse;
import com.vallenix.android.business.salecenter.data.GuideCenter;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.account.TestAppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import stubs.ApiStubServer;
import unnamed.LoadState;

/** The goods lists: a course's goods with its banner and guides, and a lecture set's goods on its page, from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GoodsFragmentTest {

    @Before
    public void setUp() {
        // The app config is installed before the server starts and before any fragment is built.
        TestAppConfig.install();
        ApiStubServer.start();
    }

    @Test
    public void showsTheCourseGoodsAndItsBanner() {
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        GoodsFragment fragment = new GoodsFragment();
        // Only id and prefix are set; the prefix fills the kePrefix part of the request paths.
        LectureCourse course = new Gson().fromJson("{\"id\":1,\"prefix\":\"shjn\"}", LectureCourse.class);
        fragment.setArguments(GoodsFragment.createArguments(course, "test"));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Waits for the adapter and at least five rows, enough for the banner and the goods
        // checked below.
        idleUntil(() -> fragment.adapter != null && fragment.adapter.getItemCount() >= 5);
        RecyclerView list = fragment.binding.recyclerView;
        List<String> texts = texts(layout(list, 6000));
        assertTrue(texts.toString(), texts.contains("家居收纳系统课"));
        assertTrue(texts.toString(), texts.contains("限时优惠"));
        assertTrue(texts.toString(), texts.contains("衣橱整理班（多期可选）"));
        assertTrue(texts.toString(), texts.contains("收纳进阶套课"));
        // a goods with guide content shows its guides, fetched for its guide target
        idleUntil(() -> texts(layout(list, 6000)).contains("先分区再收纳"));
        texts = texts(layout(list, 6000));
        assertTrue(texts.toString(), texts.contains("收纳规划指南"));
        assertTrue(texts.toString(), texts.contains("先分区再收纳"));
        // the banner row of the course's nav comes first
        assertTrue(fragment.adapter.getItemViewType(0) != fragment.adapter.getItemViewType(1));
    }

    @Test
    public void reloadingTheCourseGoodsReplacesTheRowsShown() {
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        GoodsFragment fragment = new GoodsFragment();
        LectureCourse course = new Gson().fromJson("{\"id\":1,\"prefix\":\"shjn\"}", LectureCourse.class);
        fragment.setArguments(GoodsFragment.createArguments(course, "test"));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Loaded marks the goods request as answered, so getItems is complete here.
        waitFor(() -> fragment.viewModel.getLoadStateLiveData().getValue() instanceof LoadState.Loaded);
        List<Goods> first = fragment.viewModel.getItems();
        assertFalse(first.isEmpty());

        // The server answers the same way again, so an equal size shows the reload replaced the
        // rows; appending them would double the count.
        fragment.refreshData();
        waitFor(() -> fragment.viewModel.getLoadStateLiveData().getValue() instanceof LoadState.Loaded);
        assertEquals(first.size(), fragment.viewModel.getItems().size());
    }

    @Test
    public void aGuideRowReboundToGoodsWithHeldGuidesKeepsThemWhenTheEarlierGoodsAnswers() throws InterruptedException {
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        // Guides already fetched, keyed by goods id: goods 2 holds one guide with id 95.
        Map<Integer, List<GuideCenter.SaleGuide>> held = new HashMap<>();
        held.put(2, Collections.singletonList(new Gson().fromJson("{\"id\":95,\"title\":\"旧衣整理\"}", GuideCenter.SaleGuide.class)));
        GoodsGuideViewHolder holder = new GoodsGuideViewHolder(new FrameLayout(activity), "shjn", held);
        // the first goods' guides are answered once the row has settled, and come back while it shows the second goods'
        CountDownLatch answer = new CountDownLatch(1);
        // The handler runs on the server's thread and blocks there until the latch opens, then
        // returns the answer held for the target template.
        ApiStubServer.get().handle("GET /android/v3/sale_guides/targets/1", r -> {
            Uninterruptibles.awaitUninterruptibly(answer);
            return ApiStubServer.get().held("GET /android/v3/sale_guides/targets/{targetId}").toString();
        });

        holder.bind(new Gson().fromJson("{\"id\":1,\"guideContentSummary\":{\"targetId\":1}}", Goods.class));
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Running the main looper lets the bind's work start, so the request for target 1 is
        // waiting on the latch.
        main.idle();
        answer.countDown();
        // Once the latch opens, polls every 20 ms, up to 500 times (10 seconds), until the answer
        // has posted work to the main looper.
        for (int i = 0; i < 500 && main.isIdle(); i++) {
            Thread.sleep(20);
        }
        // The row is rebound before the main looper runs the late answer for goods 1, which idle
        // then delivers.
        holder.bind(new Gson().fromJson("{\"id\":2,\"guideContentSummary\":{\"targetId\":2}}", Goods.class));
        main.idle();
        // One item is goods 2's held guide; the late answer for goods 1 must not replace it.
        assertEquals(1, holder.adapter.getItemCount());
    }

    @Test
    public void theLectureSetPageListsItsGoodsUnderItsTitle() {
        // The set id goes in as a String extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LectureSetListActivity.class)
                .putExtra("kePrefix", "shjn").putExtra("lectureSetId", "7");
        LectureSetListActivity activity = Robolectric.buildActivity(LectureSetListActivity.class, intent).setup().get();
        // The activity's title comes from the loaded set, so this wait also holds until the set
        // has been fetched.
        idleUntil(() -> "收纳进阶套课".contentEquals(activity.getTitle()));
        // The page's first fragment is the goods list of the set.
        GoodsSetFragment fragment = (GoodsSetFragment) activity.getSupportFragmentManager().getFragments().get(0);
        idleUntil(() -> fragment.adapter.getItemCount() >= 2);
        List<String> texts = texts(layout(fragment.binding.recyclerView, 6000));
        assertTrue(texts.toString(), texts.contains("家居收纳系统课"));
        assertTrue(texts.toString(), texts.contains("衣橱整理班（多期可选）"));
        assertEquals("收纳进阶套课", activity.getTitle().toString());
    }
}
