package com.vallenix.android.ke.sale.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.vallenix.android.business.ke.data.LectureCourse;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.account.TestAppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.ApiStubServer;

/** The goods lists: a course's goods with its banner and guides, and a lecture set's goods on its page, from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GoodsFragmentTest {

    @Before
    public void setUp() {
        TestAppConfig.install();
        ApiStubServer.start();
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void showsTheCourseGoodsAndItsBanner() {
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        GoodsFragment fragment = new GoodsFragment();
        LectureCourse course = new Gson().fromJson("{\"id\":1,\"prefix\":\"shjn\"}", LectureCourse.class);
        fragment.setArguments(GoodsFragment.createArguments(course, "test"));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        await(() -> fragment.adapter != null && fragment.adapter.getItemCount() >= 5);
        RecyclerView list = fragment.binding.recyclerView;
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("家居收纳系统课"));
        assertTrue(texts.toString(), texts.contains("限时优惠"));
        assertTrue(texts.toString(), texts.contains("衣橱整理班（多期可选）"));
        assertTrue(texts.toString(), texts.contains("收纳进阶套课"));
        // a goods with guide content shows its guides, fetched for its guide target
        await(() -> texts(list).contains("先分区再收纳"));
        texts = texts(list);
        assertTrue(texts.toString(), texts.contains("收纳规划指南"));
        assertTrue(texts.toString(), texts.contains("先分区再收纳"));
        // the banner row of the course's nav comes first
        assertTrue(fragment.adapter.getItemViewType(0) != fragment.adapter.getItemViewType(1));
    }

    @Test
    public void theLectureSetPageListsItsGoodsUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LectureSetListActivity.class)
                .putExtra("kePrefix", "shjn").putExtra("lectureSetId", "7");
        LectureSetListActivity activity = Robolectric.buildActivity(LectureSetListActivity.class, intent).setup().get();
        await(() -> "收纳进阶套课".contentEquals(activity.getTitle()));
        GoodsSetFragment fragment = (GoodsSetFragment) activity.getSupportFragmentManager().getFragments().get(0);
        await(() -> fragment.adapter.getItemCount() >= 2);
        List<String> texts = texts(fragment.binding.recyclerView);
        assertTrue(texts.toString(), texts.contains("家居收纳系统课"));
        assertTrue(texts.toString(), texts.contains("衣橱整理班（多期可选）"));
        assertEquals("收纳进阶套课", activity.getTitle().toString());
    }
}
