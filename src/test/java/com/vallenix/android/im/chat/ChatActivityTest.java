package com.vallenix.android.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.im.group.notice.modify.NoticePost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubs.ApiStubServer;
import unnamed.PostNoticeApi;
import unnamed.RouteRequest;
import unnamed.Router2;

/**
 * /im/chat/{identify}: the quick questions above a chat's input come from the chat service and a
 * tapped one is reported; a group chat shows the group's unread notice once, until it is confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
        TIMManager.getInstance().login("42", "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** The latest toast's text, also for toasts shown in their own view. */
    static String toastText() {
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }

    static ChatActivity open(String identify, int type) {
        FbActivity from = Robolectric.buildActivity(FbActivity.class).setup().get();
        assertTrue(Router2.getInstance().open(from, new RouteRequest.Builder().path("/im/chat/" + identify)
                .param("type", type).build()));
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ChatActivity.class, next).setup().get();
    }

    @Test
    public void showsTheChatsQuickQuestions() {
        ChatActivity activity = open("1001", 2);
        View panel = activity.findViewById(R.id.prompt_panel);
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("猜你想问", ((TextView) activity.findViewById(R.id.prompt_title)).getText().toString());
        ViewGroup tags = activity.findViewById(R.id.prompt_tags_container);
        assertEquals(2, tags.getChildCount());
        tags.getChildAt(1).performClick();
        assertEquals("课程回放", toastText());
        waitFor(() -> ApiStubServer.get().posted.containsKey("POST /im/conversations/prompt/click"));

        // A chat the service has no quick questions for shows none.
        ChatActivity other = open("1002", 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, other.findViewById(R.id.prompt_panel).getVisibility());
    }

    @Test
    public void groupChatShowsAnUnreadNoticeUntilConfirmed() throws Exception {
        TIMGroupDetailInfo group = new TIMGroupDetailInfo("g_notice", "学习群", "42");
        group.getCustom().put("GroupCategory", "1".getBytes(StandardCharsets.UTF_8));
        TIMGroupManager.getInstance().createGroup(group);
        new PostNoticeApi("g_notice", new NoticePost("通知", "明天停课一天", 0)).syncCall(null);

        ChatActivity activity = open("g_notice", 1);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("明天停课一天", ((TextView) dialog.findViewById(R.id.notice_content)).getText().toString());
        dialog.findViewById(R.id.notice_confirm).performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> ApiStubServer.get().posted.keySet().stream().anyMatch(k -> k.matches("POST /im/groups/g_notice/notices/\\d+/read")));

        // Confirmed: the same notice doesn't show again.
        ShadowDialog.reset();
        open("g_notice", 1);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
