package com.vallenix.android.module.video.play.webrtc.green.replay;

import static com.dalrovel.android.shouna.TestViews.toastText;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.module.account.TestAppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.ApiStubServer;

/**
 * The green replay room, opened by its route: it loads the replayed episode and its ticket from
 * the stand-in server, opens the replay through the (instrumented, native) replay engine and shows
 * the episode's title; the screen lock takes the taps on the video until it is undone, and
 * picture-in-picture takes the player into its window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.vallenix.android.truman.engine")
public class ReplayActivityTest {

    private static ReplayActivity open() {
        TestAppConfig.install();
        ApiStubServer.start();
        ReplayActivity room = TestViews.open(ReplayActivity.class, "/webrtc/offline/explore/gwy/episode/3001");
        waitFor(() -> room.topBarPresenter != null);
        return room;
    }

    @Test
    public void theReplayRoomShowsTheEpisodeFromTheServer() {
        ReplayActivity room = open();
        assertEquals("言语理解 第一讲", room.topBarPresenter.titleView.getText().toString());
    }

    @Test
    public void theScreenLockTakesTheVideoTapsUntilUndone() {
        ReplayActivity room = open();
        room.controlBarPresenter.binding.lockScreen.performClick();
        assertEquals(View.VISIBLE, room.binding.lockMask.getVisibility());
        assertEquals("屏幕已锁定", toastText());
        boolean barShown = room.binding.middleBarContainer.getVisibility() == View.VISIBLE;
        room.binding.lockMask.performClick();
        assertEquals(!barShown, room.binding.middleBarContainer.getVisibility() == View.VISIBLE);
        room.controlBarPresenter.binding.lockScreen.performClick();
        assertEquals(View.GONE, room.binding.lockMask.getVisibility());
        assertEquals("屏幕已解锁", toastText());
    }

    /** Picture-in-picture takes the player from the page into its window and gives it back after. */
    @Test
    public void pictureInPictureTakesThePlayerAndGivesItBack() {
        ReplayActivity room = open();
        ViewGroup player = room.binding.videoContainer;
        room.onPictureInPictureModeChanged(true, room.getResources().getConfiguration());
        assertTrue(room.floatingDialog.isShowing());
        assertSame(room.floatingDialog.frame, player.getParent());
        room.onPictureInPictureModeChanged(false, room.getResources().getConfiguration());
        assertNull(room.floatingDialog);
        assertSame(room.binding.contentRoot, player.getParent());
    }
}
