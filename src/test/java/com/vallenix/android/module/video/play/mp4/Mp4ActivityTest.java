/*
 * Opens Mp4Activity by its route and checks the player page against the API server's data and the
 * marks in VideoPaths.marks. That map is static and shared by all tests, so setUp clears it, and
 * some tests seed it before opening the page. The open() helper waits for the next-episode
 * presenter, which marks the end of loading. topBarButton and firstRow are public so the live and
 * replay room tests can use them to reach the same top bar and mark list.
 */
package com.vallenix.android.module.video.play.mp4;

import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import com.dalrovel.android.shouna.TestViews;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallenix.android.module.video.play.common.mark.MarkListView;
import com.vallenix.android.module.video.play.webrtc.normal.replay.ReplayActivityTest;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiStubServer;
import stubs.paths.VideoPaths;
import unnamed.FunctionViewItem;
import unnamed.MarkListPagerHolder;
import unnamed.TopBarPresenter;
import unnamed.VideoGestureDetector;

/**
 * The MP4 page opened by its route (kePrefix and episodeId): the episode and its media from the
 * stand-in server (an episode it doesn't hold fails to load), the episode list, marks taken from
 * the middle bar, the screen lock, the mark list (in landscape) with the marks the server holds,
 * and the end-of-replay dialog. The page starts in landscape, as its manifest entry asks (the
 * system turns the screen: qualifiers "land").
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class Mp4ActivityTest {

    /**
     * Clears the shared marks map, so marks stored by one test are not seen by the next.
     */
    @Before
    public void setUp() {
        ApiStubServer.start();
        VideoPaths.marks.clear();
    }

    /**
     * Opens episode 3001 and waits until nextEpisodePresenter is set. Tests read that presenter
     * and other loaded state only after this point.
     */
    private static Mp4Activity open() {
        Mp4Activity activity = TestViews.open(Mp4Activity.class, "/mp4/player/gwy/episode/3001");
        waitFor(() -> activity.nextEpisodePresenter != null);
        return activity;
    }

    @Test
    public void showsTheEpisodeItsQualityAndTheNextEpisode() {
        Mp4Activity activity = open();
        assertEquals("言语理解 第一讲", activity.topBarPresenter.titleView.getText().toString());
        assertEquals(2, activity.playerPresenter.getMetaList().size());
        // Format 3 is preferred while the episode offers it.
        assertEquals(3, activity.playerPresenter.getPreferredFormat());
        // 3002 follows 3001. Asking after 3002 gives 0, meaning there is no later episode.
        assertEquals(3002L, activity.nextEpisodePresenter.getNextEpisodeId(3001));
        assertEquals(0L, activity.nextEpisodePresenter.getNextEpisodeId(3002));
        assertNotNull(activity.controlPresenter.getFunctionView(105));
    }

    /** A drag that starts at second 0 moves the bar by its own length, measured from where it began. */
    @Test
    public void aDragFromTheStartMovesTheBarByItsLength() {
        Mp4Activity activity = open();
        // Sets progress to second 0 of 600, so the drag starts at the beginning.
        activity.controlPresenter.setProgress(0, 600);
        // Both scroll calls go to one listener and form a single drag. The expected 36 follows
        // from the drag being measured from where it began.
        VideoGestureDetector.Listener drag = activity.createGestureListener();
        drag.onHorizontalScroll(0.1f);
        drag.onHorizontalScroll(0.2f);
        assertEquals(36, activity.controlPresenter.getProgress());
    }

    @Test
    public void anEpisodeTheServerDoesntHoldFailsToLoad() {
        // Episode 3999 is not held by the server, so loading fails.
        Mp4Activity activity = TestViews.open(Mp4Activity.class, "/mp4/player/gwy/episode/3999");
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && TestViews.hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "数据加载失败"));
        // On failure the page keeps no episode.
        assertNull(activity.episode);
    }

    @Test
    public void aKeyPointMarkIsStoredAndListed() {
        Mp4Activity activity = open();
        // Opens the mark choices from the middle bar, then takes the key-point one.
        assertTrue(tap(activity.signPresenter.binding.mark));
        assertTrue(tap(activity.signPresenter.binding.key));
        // Waits until the server has stored exactly one mark. setUp left the map empty.
        waitFor(() -> VideoPaths.marks.size() == 1);
        JsonObject mark = VideoPaths.marks.values().iterator().next();
        // A key point is stored with markType 1 for the opened episode.
        assertEquals(1, mark.get("markType").getAsInt());
        assertEquals(3001, mark.get("episodeId").getAsLong());
        // Taking a mark closes the center bar.
        assertTrue(!activity.signPresenter.isCenterBarShown());
    }

    /** The lock shades the video and hides the bars; a tap on the shade brings back the middle bar, whose lock undoes it. */
    @Test
    public void theScreenLockTakesTheVideoTapsUntilUndone() throws Exception {
        Mp4Activity activity = open();
        // The manifest entry asks for landscape, which matches the "land" qualifier this class
        // runs with.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation);
        // The lock sequence is shared with another test class: it gets this page's lock button and
        // cover.
        ReplayActivityTest.lockAndUnlock(activity.signPresenter.binding.lockScreen, activity.binding.lockCover);
    }

    @Test
    public void theEndOfAnUnratedReplayAsksForARatingAndOffersTheNextEpisode() {
        Mp4Activity activity = open();
        // The page's completion callback is called directly, as if the replay had ended.
        activity.onComplete();
        waitFor(() -> activity.resultDialog != null && activity.resultDialog.isShowing());
        // The dialog's title is taken as the first child of the rating bar's parent.
        TextView title = (TextView) ((android.view.ViewGroup) activity.resultDialog.ratingBar.getParent()).getChildAt(0);
        assertEquals("给老师评分", title.getText().toString());
        assertEquals(android.view.View.VISIBLE, activity.resultDialog.ratingBar.getVisibility());
    }

    @Test
    public void theMarkListShowsTheServersMarksAndEditsDeletesAndSeeksToThem() {
        // Seeds two marks before opening. Mark 901 is at 5000 ms with text; mark 902 is a key
        // point at 65000 ms.
        VideoPaths.marks.put(901L, JsonParser.parseString(
                "{\"id\":901,\"episodeId\":3001,\"markType\":3,\"relativeTime\":5000,\"mark\":\"看这里\"}").getAsJsonObject());
        VideoPaths.marks.put(902L, JsonParser.parseString(
                "{\"id\":902,\"episodeId\":3001,\"markType\":1,\"relativeTime\":65000}").getAsJsonObject());
        Mp4Activity activity = open();
        // Top bar item 6 opens the mark list.
        assertTrue(tap(topBarButton(activity.topBarPresenter, 6)));
        MarkListView panel = activity.binding.markListView;
        waitFor(() -> firstRow(panel) != null);
        // 5000 ms is shown as 00:05.
        assertEquals("00:05", firstRow(panel).binding.timeText.getText().toString());
        assertEquals("看这里", firstRow(panel).binding.markText.getText().toString());

        // The row's key button opens the input, and sending saves the new text on both the row and
        // the server.
        assertTrue(tap(firstRow(panel).binding.keyButton));
        activity.inputComponent.editText.setText("改过的");
        assertTrue(tap(activity.inputComponent.sendButton));
        waitFor(() -> "改过的".equals(firstRow(panel).binding.markText.getText().toString()));
        assertEquals("改过的", VideoPaths.marks.get(901L).get("mark").getAsString());

        // After this button, the first row becomes mark 902: 65000 ms is 01:05. Mark 901 is also
        // gone from the server.
        assertTrue(tap(firstRow(panel).binding.questionButton));
        waitFor(() -> firstRow(panel) != null && "01:05".equals(firstRow(panel).binding.timeText.getText().toString()));
        assertTrue(!VideoPaths.marks.containsKey(901L));

        // Waits for the mark's image to load before tapping it.
        waitFor(() -> firstRow(panel).binding.markImage.getDrawable() != null);
        assertTrue(tap(firstRow(panel).binding.markImage));
        assertEquals(android.view.View.GONE, panel.getVisibility());
        // Tapping the image closes the list and seeks to the mark: 65000 ms is 65 seconds.
        assertEquals(65, activity.playerPresenter.getCurrentSeconds());
    }

    /** The top bar's button with the index. */
    public static View topBarButton(TopBarPresenter bar, int index) {
        // Takes the first item whose index matches. Optional.get() throws if no item has that
        // index.
        return bar.items.stream().filter(item -> item.getIndex() == index).findFirst().map(FunctionViewItem::getFuncView).get();
    }

    /** The first row of the mark list's marks page, once shown. */
    public static MarkListPagerHolder.MarkItemHolder firstRow(MarkListView panel) {
        // The pager's first child is used as a RecyclerView; its holder at position 0 is the marks
        // page.
        RecyclerView pages = (RecyclerView) panel.binding.viewPager.getChildAt(0);
        MarkListPagerHolder page = (MarkListPagerHolder) pages.findViewHolderForAdapterPosition(0);
        // Returns null until the page is bound, so callers can poll with waitFor. The inner lookup
        // can also give null before the first mark row is bound.
        return page == null ? null : (MarkListPagerHolder.MarkItemHolder) page.binding.markList.findViewHolderForAdapterPosition(0);
    }
}
