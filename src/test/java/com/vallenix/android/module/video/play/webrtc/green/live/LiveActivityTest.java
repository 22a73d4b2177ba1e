package com.vallenix.android.module.video.play.webrtc.green.live;

import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.toastText;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.module.account.user.NickEditActivity;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.video.complain.ComplainVideoActivity;
import com.vallenix.android.module.video.play.common.mark.MarkListView;
import com.vallenix.android.module.video.play.mp4.Mp4ActivityTest;
import com.vallenix.android.truman.common.data.Message;
import com.vallenix.android.truman.engine.CallbackListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import stubs.ApiStubServer;
import stubs.paths.VideoPaths;
import unnamed.AccountManager;
import unnamed.JsonUtils;
import unnamed.MarkListPagerHolder;
import unnamed.VideoMiddleBar;

/**
 * The green live room, opened by its route: it loads the live episode and its ticket from the
 * stand-in server, enters the room through the (instrumented, native) live engine and shows the
 * episode's title; the room's messages go to its panel, and a pinned one shows above it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.vallenix.android.truman.engine")
public class LiveActivityTest {

    private static final String NAMED_USER = "{\"id\":1001,\"nickname\":\"小王\"}";

    /** Opens the room by its route for the user; its controller turns the screen as the system does. */
    private static ActivityController<LiveActivity> start(String user) {
        TestAppConfig.install();
        ApiStubServer.start();
        AccountManager.getInstance().saveUser(JsonUtils.fromJson(user, User.class));
        return Robolectric.buildActivity(LiveActivity.class, TestViews.route("/webrtc/live/explore/gwy/episode/3101")).setup();
    }

    private static LiveActivity open(String user) {
        return start(user).get();
    }

    private static LiveActivity open() {
        LiveActivity room = open(NAMED_USER);
        waitFor(() -> room.titleBar != null);
        return room;
    }

    /**
     * The bottom bar's orientation button asks for landscape, and the system turns the screen: the room, which
     * takes the turn itself (its manifest entry), is kept with its engine and lays itself out in onConfigurationChanged.
     */
    private static LiveActivity openInLandscape() {
        ActivityController<LiveActivity> controller = start(NAMED_USER);
        LiveActivity room = controller.get();
        waitFor(() -> room.titleBar != null);
        assertTrue(tap(room.timeline.getView(101)));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
        turnToLandscape(controller);
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, room.orientation);
        assertEquals(View.GONE, room.binding.messageView.getVisibility());
        return room;
    }

    /** The system turns the screen to landscape as the room asked; the room, taking the turn itself, is kept. */
    public static void turnToLandscape(ActivityController<?> controller) {
        Activity room = controller.get();
        Configuration upright = new Configuration(room.getResources().getConfiguration());
        RuntimeEnvironment.setQualifiers("+land");
        Configuration turned = RuntimeEnvironment.getApplication().getResources().getConfiguration();
        controller.configurationChange(turned, room.getResources().getDisplayMetrics(), upright.diff(turned));
        assertSame(room, controller.get());
    }

    @Test
    public void theLiveRoomShowsTheEpisodeFromTheServer() {
        LiveActivity room = open();
        assertEquals("申论直播 第一讲", room.titleBar.titleView.getText().toString());
    }

    /** A teacher's pinned message shows above the panel until the room takes it back. */
    @Test
    public void aPinnedMessageShowsAboveThePanelUntilCanceled() {
        LiveActivity room = open();
        Message message = JsonUtils.fromJson("{\"message_id\":1,\"chat_message\":\"今天讲申论\",\"message_type\":1,"
                + "\"user\":{\"id\":7,\"name\":\"李老师\",\"type\":1}}", Message.class);
        for (CallbackListener listener : room.liveEngine.getCallbackHandler().getListeners()) {
            listener.onChatMessagedReceived(message);
        }
        assertEquals(View.VISIBLE, room.binding.topMessageContainer.getVisibility());
        assertTrue(room.binding.topMessageText.getText().toString().contains("李老师: 今天讲申论"));
        assertEquals(1, room.binding.messageView.messages.size());
        for (CallbackListener listener : room.liveEngine.getCallbackHandler().getListeners()) {
            listener.onTopMessageCanceled();
        }
        assertEquals(View.GONE, room.binding.topMessageContainer.getVisibility());
    }

    /** A mark that the server held for the episode before the room opened. */
    public static final String HELD_MARK = "{\"id\":911,\"episodeId\":3101,\"markType\":3,\"relativeTime\":5000,\"mark\":\"这里要背\"}";

    @Test
    public void inLandscapeTheMarkListShowsTheHeldMarksWithTheOnesTaken() {
        Set<Long> before = new HashSet<>(VideoPaths.marks.keySet());
        VideoPaths.marks.put(911L, JsonParser.parseString(HELD_MARK).getAsJsonObject());
        try {
            LiveActivity room = openInLandscape();
            aTakenMarkJoinsTheHeldOnes(room.middleBar, Mp4ActivityTest.topBarButton(room.titleBar, 6), room.binding.markListView);
        } finally {
            VideoPaths.marks.keySet().retainAll(before);
        }
    }

    /**
     * A key point taken from the room's middle bar (once the room says it is taken) joins the marks that the server
     * held for episode 3101: the list that the button opens shows the server's marks of the episode, the held one's
     * text among them, each once.
     */
    public static void aTakenMarkJoinsTheHeldOnes(VideoMiddleBar bar, View listButton, MarkListView list) {
        int held = episodeMarks().size();
        assertTrue(tap(bar.binding.mark));
        assertTrue(tap(bar.binding.key));
        waitFor(() -> ShadowToast.getLatestToast() != null && "标记成功".equals(toastText()));
        assertTrue(tap(listButton));
        assertEquals(View.VISIBLE, list.getVisibility());
        waitFor(() -> Mp4ActivityTest.firstRow(list) != null);
        MarkListPagerHolder page = (MarkListPagerHolder) ((RecyclerView) list.binding.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(0);
        List<Long> shown = page.adapter.items.stream().map(item -> item.mark.getId()).collect(Collectors.toList());
        assertEquals(held + 1, shown.size());
        assertEquals(episodeMarks(), new HashSet<>(shown));
        assertTrue(hasText(TestViews.row(page.binding.markList, shown.indexOf(911L)), "这里要背"));
    }

    private static Set<Long> episodeMarks() {
        return VideoPaths.marks.values().stream().filter(mark -> mark.get("episodeId").getAsLong() == 3101)
                .map(mark -> mark.get("id").getAsLong()).collect(Collectors.toSet());
    }

    /** Locked, the shaded video takes the taps and only brings the lock back, which undoes it. */
    @Test
    public void inLandscapeTheLockTakesTheVideoTapsUntilUndone() {
        LiveActivity room = openInLandscape();
        assertTrue(tap(room.middleBar.binding.lockScreen));
        assertEquals(View.VISIBLE, room.binding.lockMask.getVisibility());
        assertEquals("屏幕已锁定", toastText());
        assertEquals(View.GONE, room.binding.middleBarContainer.getVisibility());
        assertTrue(tap(room.binding.lockMask));
        assertEquals(View.VISIBLE, room.binding.middleBarContainer.getVisibility());
        assertTrue(tap(room.middleBar.binding.lockScreen));
        assertEquals(View.GONE, room.binding.lockMask.getVisibility());
        assertEquals("屏幕已解锁", toastText());
    }

    @Test
    public void inLandscapeTheMoreMenuReportsTheVideo() {
        LiveActivity room = openInLandscape();
        assertTrue(tap(Mp4ActivityTest.topBarButton(room.titleBar, 1)));
        assertEquals(View.VISIBLE, room.binding.moreMenuContainer.getVisibility());
        assertTrue(tap(room.moreMenu.binding.complainText));
        Intent complain = shadowOf(room).getNextStartedActivity();
        assertEquals(ComplainVideoActivity.class.getName(), complain.getComponent().getClassName());
        assertEquals("3101", complain.getStringExtra("id"));
    }

    /** Without a nickname the room asks for one; none given, it says why it can't go on. */
    @Test
    public void withoutANicknameTheRoomAsksForOneAndStopsWithoutIt() {
        LiveActivity room = open("{\"id\":1002}");
        ShadowActivity.IntentForResult asked = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(201, asked.requestCode);
        assertEquals(NickEditActivity.class.getName(), asked.intent.getComponent().getClassName());
        room.onActivityResult(201, Activity.RESULT_CANCELED, null);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "没有设置昵称"));
        assertNull(room.titleBar);
    }
}
