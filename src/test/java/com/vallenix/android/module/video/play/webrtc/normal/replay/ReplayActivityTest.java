package com.vallenix.android.module.video.play.webrtc.normal.replay;

import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.module.video.play.common.mark.MarkViewModel;
import com.vallenix.android.module.account.TestAppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.ApiStubServer;
import stubs.paths.VideoPaths;

/**
 * The normal replay room, opened by its route: it loads the replayed episode and its ticket from
 * the stand-in server, opens the replay through the (instrumented, native) replay engine and shows
 * the episode's title; a key-point mark uploads its screenshot, then is stored and listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.vallenix.android.truman.engine")
public class ReplayActivityTest {

    @Before
    public void setUp() {
        TestAppConfig.install();
        ApiStubServer.start();
    }

    private static ReplayActivity open() {
        return TestViews.open(ReplayActivity.class, "/webrtc/offline/gwy/episode/3001");
    }

    @Test
    public void theReplayRoomShowsTheEpisodeFromTheServer() {
        ReplayActivity room = open();
        waitFor(() -> room.topBarPresenter != null);
        assertEquals("言语理解 第一讲", room.topBarPresenter.titleView.getText().toString());
        assertNotNull(room.controlPresenter.getFunctionView(101));
    }

    @Test
    public void aKeyPointMarkUploadsItsScreenshotAndIsStoredAndListed() {
        ReplayActivity room = open();
        waitFor(() -> room.toolbarPresenter != null);
        VideoPaths.marks.clear();
        assertTrue(room.toolbarPresenter.binding.key.performClick());
        MarkViewModel marks = new ViewModelProvider(room).get(MarkViewModel.class);
        waitFor(() -> marks.getMarks().getValue() != null && marks.getMarks().getValue().size() == 1);
        String resourceId = VideoPaths.marks.values().iterator().next().get("imageResourceId").getAsString();
        assertEquals(resourceId, marks.getMarks().getValue().get(0).getImageResourceId());
        assertTrue(ApiStubServer.get().posted.containsKey("PUT /upload/" + resourceId));
    }
}
