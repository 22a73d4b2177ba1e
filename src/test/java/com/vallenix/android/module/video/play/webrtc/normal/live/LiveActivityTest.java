package com.vallenix.android.module.video.play.webrtc.normal.live;

import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.video.play.mp4.Mp4ActivityTest;
import com.vallenix.android.module.video.play.webrtc.normal.replay.ReplayActivityTest;
import com.vallenix.android.truman.common.data.RoomInfo;

import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiStubServer;
import stubs.paths.VideoPaths;
import unnamed.AccountManager;
import unnamed.JsonUtils;

/**
 * The normal live room, opened by its route: it loads the live episode and its ticket from the
 * stand-in server, enters the room through the (instrumented, native) live engine and shows the
 * episode's title, the mic panel as the engine's room info has it, and the screen lock. The room
 * starts in landscape, as its manifest entry asks (the system turns the screen: qualifiers "land").
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.vallenix.android.truman.engine", qualifiers = "land")
public class LiveActivityTest {

    private static LiveActivity open(String episodeId) {
        TestAppConfig.install();
        ApiStubServer.start();
        AccountManager.getInstance().saveUser(JsonUtils.fromJson("{\"id\":1001,\"nickname\":\"小王\"}", User.class));
        return TestViews.open(LiveActivity.class, "/webrtc/live/gwy/episode/" + episodeId);
    }

    @Test
    public void theLiveRoomShowsTheEpisodeFromTheServer() {
        LiveActivity room = open("3101");
        waitFor(() -> room.sideBar != null);
        assertEquals("申论直播 第一讲", room.sideBar.titleView.getText().toString());
        assertNotNull(room.playerPresenter);
        assertNotNull(room.bottomBarPresenter.getView(101));
    }

    /**
     * The engine's room info, with the mic queue open, shows the mic panel: the teacher and the
     * user's 申请发言, which a tap sends; once the engine queues the user the button leaves the queue.
     */
    @Test
    public void theRoomInfoShowsTheMicPanelAndTheUserAppliesToSpeak() {
        LiveActivity room = open("3101");
        waitFor(() -> room.chatComponent != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        room.liveEngine.getCallbackHandler().onRoomInfo(JsonUtils.fromJson(
                "{\"isMicrophoneQueueOpen\":true,\"micMode\":0}", RoomInfo.class));
        View panel = room.chatComponent.getChatView();
        assertTrue(hasText(panel, "老师 李老师"));
        assertTrue(tap(panel, "申请发言"));
        room.liveEngine.getCallbackHandler().onRoomInfo(JsonUtils.fromJson("{\"isMicrophoneQueueOpen\":true,\"micMode\":0,"
                + "\"microphoneList\":[{\"uid\":1001,\"type\":2,\"name\":\"小王\",\"channel\":0}]}", RoomInfo.class));
        assertTrue(hasText(panel, "1. 我"));
        assertTrue(hasText(panel, "退出发言"));
    }

    /** The lock, as in the replay room. */
    @Test
    public void theScreenLockTakesTheVideoTapsUntilUndone() throws Exception {
        LiveActivity room = open("3101");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                room.getPackageManager().getActivityInfo(room.getComponentName(), 0).screenOrientation);
        waitFor(() -> room.sideBar != null);
        ReplayActivityTest.lockAndUnlock(room.controlBar.binding.lockScreen, room.binding.lockScreenCover);
    }

    /** On a tablet the side bar's mark button opens the mark list, as in the green room. */
    @Test
    @Config(qualifiers = "large-land")
    public void onATabletTheMarkListShowsTheHeldMarksWithTheOnesTaken() {
        Set<Long> before = new HashSet<>(VideoPaths.marks.keySet());
        VideoPaths.marks.put(911L, JsonParser.parseString(
                com.vallenix.android.module.video.play.webrtc.green.live.LiveActivityTest.HELD_MARK).getAsJsonObject());
        try {
            LiveActivity room = open("3101");
            waitFor(() -> room.sideBar != null);
            com.vallenix.android.module.video.play.webrtc.green.live.LiveActivityTest.aTakenMarkJoinsTheHeldOnes(
                    room.controlBar, Mp4ActivityTest.topBarButton(room.sideBar, 6), room.binding.markList);
        } finally {
            VideoPaths.marks.keySet().retainAll(before);
        }
    }

    /** A class that has not started can't be entered: the error dialog gives the loader's reason. */
    @Test
    public void aClassNotYetStartedShowsTheError() {
        open("3102");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "课程尚未开始"));
    }
}
