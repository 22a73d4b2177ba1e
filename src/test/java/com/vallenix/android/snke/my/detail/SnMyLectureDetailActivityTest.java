package com.vallenix.android.snke.my.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.ke.my.detail.EpisodeSetHeaderView;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.snke.R;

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

/** A bought lecture's page: its card, live and last-watched episodes, and the episode tree that opens set by set. */
@RunWith(RobolectricTestRunner.class)
public class SnMyLectureDetailActivityTest {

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

    private static SnMyLectureDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnMyLectureDetailActivity.class)
                .putExtra("kePrefix", "shjn").putExtra("lectureId", 21L);
        return Robolectric.buildActivity(SnMyLectureDetailActivity.class, intent).setup().get();
    }

    /** The texts of the rows shown, headers first. */
    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void showsTheLectureAndOpensAnEpisodeSetOnTap() {
        SnMyLectureDetailActivity activity = open();
        await(() -> activity.episodeTreeAdapter != null && activity.episodeTreeAdapter.getItemCount() >= 2
                && activity.lastWatchCard != null);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> texts = rows(list);

        assertTrue(texts.toString(), texts.contains("家居收纳系统课"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("课程作业")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("直播答疑")));
        assertTrue(texts.toString(), texts.contains("已看 50%"));
        assertTrue(texts.toString(), texts.contains("2节"));
        assertTrue(texts.toString(), texts.contains("第一章 厨房收纳"));
        assertTrue(texts.toString(), texts.contains("结课总结"));
        assertTrue(texts.toString(), !texts.contains("橱柜分区实操"));

        EpisodeSetHeaderView setRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof EpisodeSetHeaderView) {
                setRow = (EpisodeSetHeaderView) list.getChildAt(i);
            }
        }
        setRow.performClick();
        await(() -> activity.episodeTreeAdapter.getItemCount() >= 4);
        assertEquals(4, activity.episodeTreeAdapter.getItemCount());
        assertTrue(rows(list).contains("橱柜分区实操"));

        // Tapping the open set closes it again.
        setRow.performClick();
        await(() -> activity.episodeTreeAdapter.getItemCount() == 2);
        assertEquals(2, activity.episodeTreeAdapter.getItemCount());
    }

    @Test
    public void closesWhenTheLectureCannotBeLoaded() {
        String summary = "GET /android/{kePrefix}/v3/my/lectures/{lectureId}/summary";
        ApiStubServer.get().hold(summary, "{\"code\":500,\"msg\":\"down\"}");
        try {
            SnMyLectureDetailActivity activity = open();
            await(activity::isFinishing);
            assertTrue(activity.isFinishing());
        } finally {
            ApiStubServer.get().hold(summary, "{\"code\":1,\"msg\":\"\",\"data\":{\"lecture\":{\"courseId\":1,\"lectureId\":21,"
                    + "\"mainEpisodeSetId\":100,\"groupType\":3,\"wechatGroup\":{\"wxMiniUrl\":\"/wechat/miniapp?path=group\"}},"
                    + "\"stat\":{\"totalExerciseCount\":2,\"unFinishExerciseCount\":1,\"unFinishLessonCount\":3}}}");
        }
    }
}
