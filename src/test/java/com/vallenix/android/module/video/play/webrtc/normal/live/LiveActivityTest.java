package com.vallenix.android.module.video.play.webrtc.normal.live;

import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.module.account.TestAppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiStubServer;
import unnamed.AccountManager;
import unnamed.JsonUtils;

/**
 * The normal live room, opened by its route: it loads the live episode and its ticket from the
 * stand-in server, enters the room through the (instrumented, native) live engine and shows the
 * episode's title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.vallenix.android.truman.engine")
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

    /** A class that has not started can't be entered: the error dialog gives the loader's reason. */
    @Test
    public void aClassNotYetStartedShowsTheError() {
        open("3102");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "课程尚未开始"));
    }
}
