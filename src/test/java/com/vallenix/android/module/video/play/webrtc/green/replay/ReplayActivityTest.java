package com.vallenix.android.module.video.play.webrtc.green.replay;

import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.toastText;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.video.complain.ComplainVideoActivity;
import com.vallenix.android.module.video.play.mp4.Mp4ActivityTest;
import com.vallenix.android.module.video.play.webrtc.green.live.LiveActivityTest;
import com.vallenix.android.truman.common.data.MediaInfo;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.engine.CallbackListener;

import unnamed.MoreMenuPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiStubServer;
import unnamed.JsonUtils;

/**
 * The green replay room, opened by its route: it loads the replayed episode and its ticket from
 * the stand-in server, opens the replay through the (instrumented, native) replay engine and shows
 * the episode's title; once the engine reports the media and the room, the bottom bar's button
 * pauses and plays the replay, the screen lock takes the taps on the video until it is undone, and
 * the more menu (in landscape) reports the video, closes on a tap beside it and takes the player
 * into the picture-in-picture window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.vallenix.android.truman.engine")
public class ReplayActivityTest {

    /** The room's controller, which turns the screen as the system does. */
    private ActivityController<ReplayActivity> controller;

    private ReplayActivity open() {
        TestAppConfig.install();
        ApiStubServer.start();
        controller = Robolectric.buildActivity(ReplayActivity.class, TestViews.route("/webrtc/offline/explore/gwy/episode/3001")).setup();
        ReplayActivity room = controller.get();
        waitFor(() -> room.topBarPresenter != null);
        return room;
    }

    /** The replay engine reports the media, the room and its loaded data, as the native engine does once it has them. */
    private ReplayActivity entered() {
        ReplayActivity room = open();
        for (CallbackListener listener : room.replayEngine.getCallbackHandler().getListeners()) {
            listener.onMediaInfo(new MediaInfo(1, 600_000, null));
        }
        room.replayEngine.getCallbackHandler().onRoomInfo(JsonUtils.fromJson("{}", RoomInfo.class));
        for (CallbackListener listener : room.replayEngine.getCallbackHandler().getListeners()) {
            listener.onDataLoaded();
        }
        // Off Wi-Fi the replay asks, once, before it plays.
        if (!room.playerPresenter.isPlaying()) {
            assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续播放"));
        }
        return room;
    }

    /** The orientation button asks for landscape, and the system turns the screen. */
    private void turnToLandscape(ReplayActivity room) {
        assertTrue(tap(room.progressPresenter.getFunctionView(101)));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
        LiveActivityTest.turnToLandscape(controller);
    }

    @Test
    public void theReplayRoomShowsTheEpisodeFromTheServer() {
        ReplayActivity room = open();
        assertEquals("言语理解 第一讲", room.topBarPresenter.titleView.getText().toString());
    }

    @Test
    public void theScreenLockTakesTheVideoTapsUntilUndone() {
        ReplayActivity room = entered();
        turnToLandscape(room);
        assertTrue(tap(room.controlBarPresenter.binding.lockScreen));
        assertEquals(View.VISIBLE, room.binding.lockMask.getVisibility());
        assertEquals("屏幕已锁定", toastText());
        boolean barShown = room.binding.middleBarContainer.getVisibility() == View.VISIBLE;
        assertTrue(tap(room.binding.lockMask));
        assertEquals(!barShown, room.binding.middleBarContainer.getVisibility() == View.VISIBLE);
        assertTrue(tap(room.controlBarPresenter.binding.lockScreen));
        assertEquals(View.GONE, room.binding.lockMask.getVisibility());
        assertEquals("屏幕已解锁", toastText());
    }

    @Test
    public void thePlayButtonPausesAndPlaysTheReplay() {
        ReplayActivity room = entered();
        assertTrue(room.playerPresenter.isPlaying());
        assertTrue(tap(room.progressPresenter.binding.playButton));
        assertFalse(room.playerPresenter.isPlaying());
        assertTrue(tap(room.progressPresenter.binding.playButton));
        assertTrue(room.playerPresenter.isPlaying());
    }

    /** The more button (in landscape) opens the menu. */
    private MoreMenuPresenter openMoreMenu(ReplayActivity room) {
        turnToLandscape(room);
        assertTrue(tap(Mp4ActivityTest.topBarButton(room.topBarPresenter, 1)));
        assertEquals(View.VISIBLE, room.binding.moreMenuContainer.getVisibility());
        return room.moreMenuPresenter;
    }

    @Test
    public void theMoreMenuReportsTheVideoAndClosesOnATapBesideIt() {
        ReplayActivity room = entered();
        MoreMenuPresenter menu = openMoreMenu(room);
        assertTrue(tap(menu.binding.complainText));
        Intent complain = shadowOf(room).getNextStartedActivity();
        assertEquals(ComplainVideoActivity.class.getName(), complain.getComponent().getClassName());
        assertEquals("3001", complain.getStringExtra("id"));

        assertTrue(tap(menu.binding.backgroundContainer));
        assertEquals(View.GONE, room.binding.moreMenuContainer.getVisibility());
    }

    /** The more menu's picture-in-picture takes the player from the page into its window and gives it back after. */
    @Test
    public void pictureInPictureTakesThePlayerAndGivesItBack() throws Exception {
        ReplayActivity room = entered();
        assertTrue(room.getPackageManager().getActivityInfo(room.getComponentName(), 0).supportsPictureInPicture());
        shadowOf(room.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        assertTrue(tap(openMoreMenu(room).binding.pipSwitchText));
        assertEquals(View.GONE, room.binding.moreMenuContainer.getVisibility());
        assertTrue(room.isInPictureInPictureMode());
        ViewGroup player = room.binding.videoContainer;
        room.onPictureInPictureModeChanged(true, room.getResources().getConfiguration());
        assertTrue(room.floatingDialog.isShowing());
        assertSame(room.floatingDialog.frame, player.getParent());
        room.onPictureInPictureModeChanged(false, room.getResources().getConfiguration());
        assertNull(room.floatingDialog);
        assertSame(room.binding.contentRoot, player.getParent());
    }
}
