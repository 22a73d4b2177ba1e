package com.vallenix.android.module.video.play.webrtc.green.live;

import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.module.account.user.NickEditActivity;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.truman.common.data.Message;
import com.vallenix.android.truman.engine.CallbackListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiStubServer;
import unnamed.AccountManager;
import unnamed.JsonUtils;

/**
 * The green live room, opened by its route: it loads the live episode and its ticket from the
 * stand-in server, enters the room through the (instrumented, native) live engine and shows the
 * episode's title; the room's messages go to its panel, and a pinned one shows above it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.vallenix.android.truman.engine")
public class LiveActivityTest {

    private static LiveActivity open(String user) {
        TestAppConfig.install();
        ApiStubServer.start();
        AccountManager.getInstance().saveUser(JsonUtils.fromJson(user, User.class));
        return TestViews.open(LiveActivity.class, "/webrtc/live/explore/gwy/episode/3101");
    }

    private static LiveActivity open() {
        LiveActivity room = open("{\"id\":1001,\"nickname\":\"小王\"}");
        waitFor(() -> room.titleBar != null);
        return room;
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
