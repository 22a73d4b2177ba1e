/*
 * Opens the bought-lecture page through its route, after TestAppConfig and ApiStubServer are set
 * up before each test, and reads the laid-out texts of its RecyclerView. The episode test finds
 * the set header row, closes the first-showing guide, and taps the set to open and then close it.
 * The tree adapter's count moves from 2 to 4 and back. Another test walks the view tree for the
 * join-group function and taps its help icon. The last test makes the summary endpoint fail, then
 * puts back a successful summary reply in finally.
 */
package com.vallenix.android.snke.my.detail;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.ke.my.detail.EpisodeSetHeaderView;
import com.vallenix.android.ke.my.detail.help.JoinWechatGroupHelpActivity;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.snke.R;
import com.vallenix.android.snke.my.detail.header.FunctionView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.ApiStubServer;

/** A bought lecture's page: its card, live and last-watched episodes, and the episode tree that opens set by set. */
@RunWith(RobolectricTestRunner.class)
public class SnMyLectureDetailActivityTest {

    @Before
    public void setUp() {
        TestAppConfig.install();
        ApiStubServer.start();
    }

    /**
     * The route is checked to resolve to SnMyLectureDetailActivity before the activity is built,
     * so a wrong mapping fails here and not later on a missing view.
     */
    private static SnMyLectureDetailActivity open() {
        Intent intent = com.dalrovel.android.shouna.TestViews.route("/lecture/mine/detail/shjn/lecture/21");
        assertEquals(SnMyLectureDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SnMyLectureDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheLectureAndOpensAnEpisodeSetOnTap() {
        SnMyLectureDetailActivity activity = open();
        // The wait needs both a tree with at least two rows and lastWatchCard set. The null check
        // on the adapter comes first so the condition cannot throw.
        idleUntil(() -> activity.episodeTreeAdapter != null && activity.episodeTreeAdapter.getItemCount() >= 2
                && activity.lastWatchCard != null);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The texts of the laid-out list are gathered once. Each assertion below prints them all
        // when it fails.
        List<String> texts = texts(layout(list, 6000));

        assertTrue(texts.toString(), texts.contains("家居收纳系统课"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("课程作业")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("直播答疑")));
        assertTrue(texts.toString(), texts.contains("已看 50%"));
        assertTrue(texts.toString(), texts.contains("2节"));
        assertTrue(texts.toString(), texts.contains("第一章 厨房收纳"));
        assertTrue(texts.toString(), texts.contains("结课总结"));
        // The episode inside the first set is absent while that set is closed; it appears only
        // after the tap further down.
        assertTrue(texts.toString(), !texts.contains("橱柜分区实操"));

        // setRow ends as the adapter position of the last EpisodeSetHeaderView among the laid-out
        // children. It stays -1 if no such row is laid out.
        int setRow = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof EpisodeSetHeaderView) {
                setRow = list.getChildAdapterPosition(list.getChildAt(i));
            }
        }
        // The guide is closed before the list is tapped, so the tap reaches the set header row and
        // not the guide over it.
        closeGuide(activity);
        list.scrollToPosition(setRow);
        assertTrue(tap(list, "第一章 厨房收纳"));
        // Opening the set adds two rows, taking the count from 2 to exactly 4, and the set's
        // episode text becomes visible.
        idleUntil(() -> activity.episodeTreeAdapter.getItemCount() >= 4);
        assertEquals(4, activity.episodeTreeAdapter.getItemCount());
        assertTrue(texts(layout(list, 6000)).contains("橱柜分区实操"));

        // Tapping the open set closes it again.
        list.scrollToPosition(setRow);
        assertTrue(tap(list, "第一章 厨房收纳"));
        // Closing waits for exactly 2 rows, the count before the set was opened.
        idleUntil(() -> activity.episodeTreeAdapter.getItemCount() == 2);
        assertEquals(2, activity.episodeTreeAdapter.getItemCount());
    }

    @Test
    public void theHelpIconBesideJoiningTheGroupOpensItsHelp() {
        SnMyLectureDetailActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        idleUntil(() -> functionNamed(layout(list, 6000), "加入班群") != null);
        closeGuide(activity);
        // The help icon is the nameIcon in the function's binding. The intent it starts carries
        // courseId 1 and contentId 21 as string extras.
        assertTrue(tap(functionNamed(list, "加入班群").getBinding().nameIcon));
        Intent help = started(activity);
        assertEquals(JoinWechatGroupHelpActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("1", help.getStringExtra("courseId"));
        assertEquals("21", help.getStringExtra("contentId"));
    }

    /** Taps away the guide that covers the page on its first showing. */
    private static void closeGuide(SnMyLectureDetailActivity activity) {
        assertTrue(tap(activity.findViewById(R.id.double_click_guide)));
        assertEquals(View.GONE, activity.findViewById(R.id.double_click_guide).getVisibility());
    }

    /**
     * Depth-first search. The view itself is checked first, then each child in order. The first
     * FunctionView whose name text starts with the given name wins, and null means nothing in the
     * tree matched.
     */
    private static FunctionView functionNamed(View view, String name) {
        if (view instanceof FunctionView && ((FunctionView) view).getBinding().name.getText().toString().startsWith(name)) {
            return (FunctionView) view;
        }
        // The loop condition checks instanceof ViewGroup, so a leaf view ends the search with no
        // cast and no iteration.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            FunctionView found = functionNamed(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void closesWhenTheLectureCannotBeLoaded() {
        // The key names the endpoint by its template with placeholders, not a filled-in path.
        String summary = "GET /android/{kePrefix}/v3/my/lectures/{lectureId}/summary";
        // A reply with code 500 makes the summary load fail, and the page is expected to finish
        // itself.
        ApiStubServer.get().hold(summary, "{\"code\":500,\"msg\":\"down\"}");
        try {
            SnMyLectureDetailActivity activity = open();
            idleUntil(activity::isFinishing);
            assertTrue(activity.isFinishing());
        } finally {
            // The finally block puts back a successful summary: code 1, lecture 21, three
            // unfinished lessons. The failing reply held above then does not outlast this test on
            // the shared server.
            ApiStubServer.get().hold(summary, "{\"code\":1,\"msg\":\"\",\"data\":{\"lecture\":{\"courseId\":1,\"lectureId\":21,"
                    + "\"mainEpisodeSetId\":100,\"groupType\":3,\"wechatGroup\":{\"wxMiniUrl\":\"/wechat/miniapp?path=group\"}},"
                    + "\"stat\":{\"totalExerciseCount\":2,\"unFinishExerciseCount\":1,\"unFinishLessonCount\":3}}}");
        }
    }
}
