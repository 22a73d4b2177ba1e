package com.vallenix.android.module.video.play.webrtc.normal.replay;

import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.toastText;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.module.video.play.common.mark.MarkListView;
import com.vallenix.android.module.video.play.common.mark.MarkViewModel;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.play.common.mark.note.KeTangNoteView;
import com.vallenix.android.module.video.play.common.mark.note.KeTangPdfIndicator;
import com.vallenix.android.module.video.play.mp4.Mp4ActivityTest;
import com.vallenix.android.truman.common.data.RoomInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.ApiStubServer;
import stubs.paths.VideoPaths;
import unnamed.GuideOverlay;
import unnamed.JsonUtils;
import unnamed.TimeFormatUtils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

/**
 * The normal replay room, opened by its route: it loads the replayed episode and its ticket from
 * the stand-in server, opens the replay through the (instrumented, native) replay engine and shows
 * the episode's title; a key-point mark taken from the middle bar uploads its screenshot, then is
 * stored and listed; the room entered on the engine's room info, with its mic panel and gesture
 * guide; the class note, opened from the mark list. The room starts in landscape, as its
 * orientation does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.vallenix.android.truman.engine", qualifiers = "land")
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
    public void aKeyPointMarkUploadsItsScreenshotAndIsStoredAndListed() throws Exception {
        ReplayActivity room = open();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                room.getPackageManager().getActivityInfo(room.getComponentName(), 0).screenOrientation);
        waitFor(() -> room.toolbarPresenter != null);
        VideoPaths.marks.clear();
        assertTrue(tap(room.toolbarPresenter.binding.mark));
        assertTrue(tap(room.toolbarPresenter.binding.key));
        MarkViewModel marks = new ViewModelProvider(room).get(MarkViewModel.class);
        waitFor(() -> marks.getMarks().getValue() != null && marks.getMarks().getValue().size() == 1);
        String resourceId = VideoPaths.marks.values().iterator().next().get("imageResourceId").getAsString();
        assertEquals(resourceId, marks.getMarks().getValue().get(0).getImageResourceId());
        assertTrue(ApiStubServer.get().posted.containsKey("PUT /upload/" + resourceId));

        assertTrue(tap(Mp4ActivityTest.topBarButton(room.topBarPresenter, 6)));
        MarkListView list = room.binding.markList;
        waitFor(() -> Mp4ActivityTest.firstRow(list) != null);
        long time = VideoPaths.marks.values().iterator().next().get("relativeTime").getAsLong();
        assertEquals(TimeFormatUtils.formatDuration(time), Mp4ActivityTest.firstRow(list).binding.timeText.getText().toString());
    }

    @Test
    public void theScreenLockTakesTheVideoTapsUntilUndone() {
        ReplayActivity room = open();
        waitFor(() -> room.toolbarPresenter != null);
        lockAndUnlock(room.toolbarPresenter.binding.lockScreen, room.binding.lockScreenCover);
    }

    /** The lock shades the video and hides the bars; a tap on the shade brings back the middle bar, whose lock undoes it. */
    public static void lockAndUnlock(View lock, View cover) {
        assertTrue(tap(lock));
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals("屏幕已锁定", toastText());
        assertTrue(tap(cover));
        assertTrue(tap(lock));
        assertEquals(View.GONE, cover.getVisibility());
        assertEquals("屏幕已解锁", toastText());
    }

    /**
     * The engine's first room info enters the room: the mic panel over the chat shows the episode's
     * teacher, and the gesture guide shows over the room; its next button closes it for good.
     */
    @Test
    public void theRoomInfoEntersTheRoomAndTheGuidesNextButtonClosesItForGood() {
        ReplayActivity room = open();
        waitFor(() -> room.chatComponent != null);
        room.replayEngine.getCallbackHandler().onRoomInfo(JsonUtils.fromJson("{\"userCount\":3}", RoomInfo.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(TestViews.hasText(room.chatComponent.getChatView(), "老师 李老师"));
        View next = room.findViewById(R.id.guide_next);
        assertTrue(tap(next));
        assertNull(room.findViewById(R.id.guide_next));
        assertFalse(GuideOverlay.shouldShow());
    }

    /**
     * The class note starts hidden; the mark list's 笔记 page shows the episode's note, and a tap on it
     * closes the list and opens the note with its pages and their arrows.
     */
    @Test
    @Config(instrumentedPackages = {"com.vallenix.android.truman.engine", "com.vallenix.android.pdf"})
    public void theMarkListsNoteOpensTheClassNoteWithItsPageArrows() throws Exception {
        ReplayActivity room = open();
        waitFor(() -> room.noteComponent != null);
        KeTangNoteView note = room.binding.keTangNoteView;
        assertEquals(View.GONE, note.getVisibility());
        // The top bar's mark button (its function view 6) opens the mark list.
        assertTrue(tap(Mp4ActivityTest.topBarButton(room.topBarPresenter, 6)));
        MarkListView marks = room.binding.markList;
        assertEquals(View.VISIBLE, marks.getVisibility());
        assertTrue(tap(marks.binding.tabLayout.getTabAt(1).view));
        assertTrue(tap(marks, "言语理解 第一讲"));
        waitFor(() -> note.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, marks.getVisibility());
        KeTangPdfIndicator pages = note.binding.pdfIndicator;
        waitFor(() -> "1".equals(pages.binding.current.getText().toString()));
        assertEquals("%PDF-1.4 handout 9", new String(Files.readAllBytes(Path.of(note.binding.pdfView.data)), StandardCharsets.UTF_8));
        // The stand-in renderer reads no pages here, so the note has no page to turn to: both arrows stand disabled.
        assertFalse(tap(pages.binding.next));
        assertFalse(tap(pages.binding.prev));
    }
}
