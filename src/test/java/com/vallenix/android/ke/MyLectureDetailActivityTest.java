/*
 * Tests the bought-lecture detail screen, opened by routing /shjn/lecture/{id}/episode/list and
 * building the activity from that intent. setUp installs the test app config and starts the stub
 * API server. The tests lay the recycler view out 8000 pixels tall so that every card and episode
 * is a child whose texts can be read. They cover the loaded content, the tag filter panel, the
 * delayed seat tip popup and the screen closing for lecture 99.
 */
package com.vallenix.android.ke;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.ke.my.detail.MyLectureDetailActivity;
import com.vallenix.android.ke.my.detail.filter.TagFilterView;
import com.vallenix.android.module.account.TestAppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import stubs.ApiStubServer;

/** The page of a bought lecture: its header cards and episode tree from the stand-in server, and its tag filter. */
@RunWith(RobolectricTestRunner.class)
public class MyLectureDetailActivityTest {

    @Before
    public void setUp() {
        TestAppConfig.install();
        ApiStubServer.start();
    }

    private static MyLectureDetailActivity open() {
        Intent intent = com.dalrovel.android.shouna.TestViews.route("/shjn/lecture/21/episode/list");
        // The class-name check fails here if the route maps to another screen.
        assertEquals(MyLectureDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MyLectureDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheLectureWithItsCardsAndEpisodes() {
        MyLectureDetailActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list fills in several steps, so the wait requires both the closing summary and an
        // episode text to appear before anything is read.
        idleUntil(() -> texts(layout(list, 8000)).contains("结课总结") && texts(layout(list, 8000)).contains("橱柜分区练习"));
        List<String> texts = texts(layout(list, 8000));

        assertTrue(texts.toString(), texts.contains("家居收纳系统课"));
        assertTrue(texts.toString(), texts.contains("3节"));
        // the function entries of the summary and the offline class, four a page
        assertTrue(texts.toString(), texts.contains("我的座位"));
        assertTrue(texts.toString(), texts.contains("QQ群"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("直播答疑")));
        assertTrue(texts.toString(), texts.contains("我的练习（1项未完成）"));
        assertTrue(texts.toString(), texts.contains("第一章 厨房收纳"));
        // 橱柜分区实操 is absent before filtering; the tag filter test expects it to appear only after
        // 实操 is chosen.
        assertFalse(texts.toString(), texts.contains("橱柜分区实操"));
    }

    @Test
    public void theTagFilterShowsOnlyTheEpisodesOfTheChosenTag() {
        MyLectureDetailActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        idleUntil(() -> texts(layout(list, 8000)).contains("结课总结"));

        View filter = activity.findViewById(R.id.filter_view);
        // Tapping the filter entry opens the tag panel, and the panel turns visible some time
        // after the tap.
        assertTrue(tap(filter));
        TagFilterView panel = activity.findViewById(R.id.tag_filter_view);
        idleUntil(() -> panel.getVisibility() == View.VISIBLE);
        assertTrue(texts(layout(panel, 8000)).toString(), texts(layout(panel, 8000)).containsAll(List.of("全部", "原则", "实操")));

        assertTrue(tap(panel, "实操"));
        // Tapping a tag only selects it, here with id t2; the list changes only after 确定 is
        // tapped.
        idleUntil(() -> panel.getSelectedTagIds().contains("t2"));
        assertTrue(tap(panel, "确定"));
        idleUntil(() -> texts(layout(list, 8000)).contains("橱柜分区实操"));

        List<String> texts = texts(layout(list, 8000));
        assertTrue(texts.toString(), texts.contains("橱柜分区实操"));
        assertTrue(texts.toString(), texts.contains("结课总结"));
        // only the recently watched card still names the episode of the other tag
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "厨房收纳的三个原则"));
        // The filter entry shows as selected while a tag is applied.
        assertTrue(filter.isSelected());
    }

    @Test
    public void theSeatTipPopsUpASecondAfterThePageShowsButNotOnceItIsLeft() {
        // The controller is kept so that this screen can be taken through pause, stop and destroy.
        ActivityController<MyLectureDetailActivity> left = Robolectric.buildActivity(MyLectureDetailActivity.class,
                com.dalrovel.android.shouna.TestViews.route("/shjn/lecture/21/episode/list")).setup();
        RecyclerView leftList = left.get().findViewById(R.id.recycler_view);
        idleUntil(() -> texts(layout(leftList, 8000)).contains("我的座位"));
        // The page is left before the one-second delay has run, which must keep the tip from
        // showing.
        left.pause().stop().destroy();
        // Advancing the main looper by one second runs any delayed task that is still posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No popup window has been shown, so there is no latest popup.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // A second screen, left open this time, must show the tip after the same second.
        RecyclerView list = open().findViewById(R.id.recycler_view);
        idleUntil(() -> texts(layout(list, 8000)).contains("我的座位"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void closesWhenTheLectureIsNotHeld() {
        // Lecture 99 is routed the same way but is not held on the server.
        MyLectureDetailActivity activity = Robolectric.buildActivity(MyLectureDetailActivity.class,
                com.dalrovel.android.shouna.TestViews.route("/shjn/lecture/99/episode/list")).setup().get();
        // The screen finishes itself once the lecture fails to load.
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
