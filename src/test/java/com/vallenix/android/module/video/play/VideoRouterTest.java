package com.vallenix.android.module.video.play;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.ke.my.detail.EpisodeSetHeaderView;
import com.vallenix.android.ke.my.detail.MyLectureDetailActivity;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.video.play.webrtc.normal.live.LiveActivity;
import com.vallenix.android.module.video.play.webrtc.normal.replay.ReplayActivity;
import com.vallenix.android.snke.R;
import com.vallenix.android.snke.my.detail.SnMyLectureDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;

/** An episode tapped on a bought lecture's page opens the room that its play status calls for, with its ids. */
@RunWith(RobolectricTestRunner.class)
public class VideoRouterTest {

    /** Scrolls the list, as a user would, until the row that shows the text is in sight. */
    private static void scrollTo(RecyclerView list, String text) {
        layout(list, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestViews.hasText(list.getChildAt(i), text)) {
                list.scrollToPosition(list.getChildAdapterPosition(list.getChildAt(i)));
                return;
            }
        }
    }

    @Test
    public void aLiveEpisodeOpensTheLiveRoomAndAReplayedOneTheReplayRoom() {
        TestAppConfig.install();
        ApiStubServer.start();
        MyLectureDetailActivity mine = TestViews.open(MyLectureDetailActivity.class, "/shjn/lecture/21/episode/list");
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        // The live row is looked for once the study progress has come too: it grows the title card above the row.
        idleUntil(() -> texts(layout(list, 8000)).contains("我的进度")
                && texts(layout(list, 8000)).stream().anyMatch(t -> t.startsWith("直播答疑")));
        scrollTo(list, "直播答疑");
        assertTrue(tap(list, "直播答疑"));
        Intent live = started(mine);
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("401", live.getStringExtra("episodeId"));
        assertEquals("21", live.getStringExtra("bizId"));

        SnMyLectureDetailActivity sn = TestViews.open(SnMyLectureDetailActivity.class, "/lecture/mine/detail/shjn/lecture/21");
        RecyclerView tree = sn.findViewById(R.id.recycler_view);
        // The set's head is looked for once the last-watched card has come: it lands above the episodes.
        idleUntil(() -> sn.episodeTreeAdapter != null && sn.episodeTreeAdapter.getItemCount() >= 2
                && texts(layout(tree, 6000)).contains("已看 50%"));
        layout(tree, 6000);
        for (int i = 0; i < tree.getChildCount(); i++) {
            if (tree.getChildAt(i) instanceof EpisodeSetHeaderView) {
                tree.scrollToPosition(tree.getChildAdapterPosition(tree.getChildAt(i)));
                assertTrue(tap(tree.getChildAt(i)));
                break;
            }
        }
        idleUntil(() -> texts(layout(tree, 6000)).contains("橱柜分区实操"));
        scrollTo(tree, "橱柜分区实操");
        assertTrue(tap(tree, "橱柜分区实操"));
        Intent replay = started(sn);
        assertEquals(ReplayActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("302", replay.getStringExtra("episodeId"));
    }
}
