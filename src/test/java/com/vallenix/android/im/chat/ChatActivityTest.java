/*
 * Checks the chat screen against the stub API server and the IM SDK classes, with user 42 logged
 * in before each test. open routes to /im/chat/{identify} with a conversation type, 1 for the
 * group ids and 2 for the peer ids whose conversations are read back as C2C, and starts the screen
 * from the routed intent. Much of the screen's work runs on RxJava schedulers, so a test either
 * polls with waitFor or wraps a step in afterItsWork, which tracks each scheduled task and idles
 * the main looper until none is left. noticeDialog and texts read the state back from shown
 * dialogs and from laid-out list rows.
 */
package com.vallenix.android.im.chat;

import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.toastText;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrovel.android.shouna.TestViews;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.LockSupport;

import io.reactivex.plugins.RxJavaPlugins;

import stubs.ApiStubServer;
import unnamed.PostNoticeApi;
import unnamed.RouteRequest;
import unnamed.Router;

/**
 * /im/chat/{identify}: the quick questions above a chat's input come from the chat service and a
 * tapped one is reported; a group chat shows the group's unread notice once, until it is confirmed;
 * a message typed in the input shows in the chat's list and goes to the peer; a muted member's
 * input is closed; a message that fails to send is sent again from its warning; a picked file that
 * is no local file sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
        // Every test starts logged in as 42; the resend test switches users partway through.
        login("42");
    }

    /** Logs the given user in to the IM stand-in. */
    public static void login(String user) {
        // Both callbacks are empty, so the login's outcome is not checked here.
        TIMManager.getInstance().login(user, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    public static ChatActivity open(String identify, int type) {
        FbActivity from = Robolectric.buildActivity(FbActivity.class).setup().get();
        // The identify is part of the path, and the type goes along as an int param.
        assertTrue(Router.getInstance().open(from, new RouteRequest.Builder().path("/im/chat/" + identify)
                .param("type", type).build()));
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ChatActivity.class, next).setup().get();
    }

    @Test
    public void showsTheChatsQuickQuestions() {
        ChatActivity activity = open("1001", 2);
        View panel = activity.findViewById(R.id.prompt_panel);
        // The panel appears only once the quick questions arrive, so its visibility is polled.
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("猜你想问", ((TextView) activity.findViewById(R.id.prompt_title)).getText().toString());
        ViewGroup tags = activity.findViewById(R.id.prompt_tags_container);
        // Two tags are expected for chat 1001, and the second one is tapped.
        assertEquals(2, tags.getChildCount());
        assertTrue(TestViews.tap(tags.getChildAt(1)));
        assertEquals("课程回放", toastText());
        // The click report goes out asynchronously, so the posted map is polled for its key, which
        // is the method and the path joined by a space.
        waitFor(() -> ApiStubServer.get().posted.containsKey("POST /im/conversations/prompt/click"));

        // A chat the service has no quick questions for shows none.
        ChatActivity other = open("1002", 2);
        // One looper pass runs before the check that this chat's panel is hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, other.findViewById(R.id.prompt_panel).getVisibility());
    }

    @Test
    public void groupChatShowsAnUnreadNoticeUntilConfirmed() throws Exception {
        TIMGroupDetailInfo group = new TIMGroupDetailInfo("g_notice", "学习群", "42");
        group.getCustom().put("GroupCategory", "1".getBytes(StandardCharsets.UTF_8));
        TIMGroupManager.getInstance().createGroup(group);
        // The notice is posted synchronously before the chat opens, so it is still unread for user
        // 42 when the chat opens.
        new PostNoticeApi("g_notice", new NoticePost("通知", "明天停课一天", 0)).syncCall(null);

        // Opening inside afterItsWork waits for the screen's requests and their main-thread
        // answers, so the dialog is shown by the time it is looked up.
        afterItsWork(() -> open("g_notice", 1));
        Dialog dialog = noticeDialog();
        assertEquals("明天停课一天", ((TextView) dialog.findViewById(R.id.notice_content)).getText().toString());
        // afterItsWork also waits for any request the confirm tap starts.
        afterItsWork(() -> assertTrue(TestViews.tap(dialog.findViewById(R.id.notice_confirm))));
        assertFalse(dialog.isShowing());
        // The notice's id is not known here, so the read call is matched by a pattern that accepts
        // any digits in its place.
        assertTrue(ApiStubServer.get().posted.keySet().stream().anyMatch(k -> k.matches("POST /im/groups/g_notice/notices/\\d+/read")));

        // Confirmed: the same notice doesn't show again.
        ShadowDialog.reset();
        afterItsWork(() -> open("g_notice", 1));
        assertNull(noticeDialog());
    }

    /**
     * Runs the step, then the main looper until the work that the step started on RxJava's schedulers (the
     * screen's requests, and their answers on the main thread) is all done, however long a loaded machine takes.
     */
    static void afterItsWork(Runnable step) {
        Set<Runnable> running = ConcurrentHashMap.newKeySet();
        // Every task any RxJava scheduler runs passes through this hook, and each one is wrapped
        // so that it removes itself from the set when it ends, even when it throws.
        RxJavaPlugins.setScheduleHandler(work -> {
            Runnable tracked = new Runnable() {
                @Override
                public void run() {
                    try {
                        work.run();
                    } finally {
                        running.remove(this);
                    }
                }
            };
            // The task joins the set when it is scheduled, before it can run, so the set is
            // non-empty from scheduling until completion.
            running.add(tracked);
            return tracked;
        });
        try {
            step.run();
            // Each round runs the main looper and then waits a millisecond for background threads;
            // a task scheduled from a main-thread callback joins the set during idle, so the loop
            // keeps going until nothing is pending.
            do {
                shadowOf(Looper.getMainLooper()).idle();
                LockSupport.parkNanos(1_000_000);
            } while (!running.isEmpty());
        } finally {
            // Removing the hook in finally leaves later tests' schedulers unwrapped, even when the
            // step threw.
            RxJavaPlugins.setScheduleHandler(null);
        }
    }

    /** The shown dialog with a notice in it, or null. */
    static Dialog noticeDialog() {
        // getShownDialogs also lists dialogs that have since closed, so both isShowing and the
        // notice view are required.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.notice_content) != null).findFirst().orElse(null);
    }

    /** The texts of the list's rows shown in the given view (laid out first). */
    static List<String> texts(RecyclerView list, int id) {
        // Laying out at a height of 1920 creates the rows as children, and only rows present after
        // that are read.
        layout(list, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // Views that exist in a row but are not shown are left out.
            if (view != null && view.isShown()) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void showsTheChatAndSendsATypedMessage() {
        TIMMessage hello = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText("老师好");
        hello.addElement(elem);
        // The message reaches conversation 1003 before the screen opens, so it has to show up in a
        // left_text bubble.
        TIMManager.getInstance().receive(TIMConversationType.C2C, "1003", "1003", hello);

        ChatActivity activity = open("1003", 2);
        RecyclerView list = activity.findViewById(R.id.chat_message_list);
        waitFor(() -> texts(list, R.id.left_text).contains("老师好"));
        EditText edit = activity.findViewById(R.id.edit);
        edit.setText("明天见");
        View send = activity.findViewById(R.id.send);
        assertEquals(View.VISIBLE, send.getVisibility());
        assertTrue(TestViews.tap(send));
        // The input is cleared as soon as the tap is handled.
        assertEquals("", edit.getText().toString());
        waitFor(() -> texts(list, R.id.right_text).contains("明天见"));
        // The C2C conversation's last message must be the one just sent, marked as the user's own.
        TIMMessage sent = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "1003").getLastMsg();
        assertEquals("明天见", ((TIMTextElem) sent.getElement(0)).getText());
        assertTrue(sent.isSelf());
    }

    @Test
    public void aMutedMembersInputIsClosed() {
        TIMGroupDetailInfo group = new TIMGroupDetailInfo("g_mute", "答疑群", "1001");
        TIMGroupManager.getInstance().createGroup(group);
        TIMGroupMemberInfo self = new TIMGroupMemberInfo("42");
        // The silence end is ten minutes from now, in seconds since the epoch, so the member is
        // still muted when the screen opens.
        self.setSilenceSeconds(System.currentTimeMillis() / 1000 + 600);
        TIMGroupManager.getInstance().addMember("g_mute", self);

        ChatActivity activity = open("g_mute", 1);
        TextView label = activity.findViewById(R.id.shut_up_label);
        waitFor(() -> label.getVisibility() == View.VISIBLE);
        assertTrue(label.getText().toString(), label.getText().toString().contains("禁言"));
        // Besides the label, the input itself must be disabled.
        assertFalse(activity.findViewById(R.id.edit).isEnabled());
    }

    @Test
    public void aMessageThatFailedIsSentAgainFromItsWarning() {
        ChatActivity activity = open("1004", 2);
        RecyclerView list = activity.findViewById(R.id.chat_message_list);
        // An empty user is logged in before sending, and the test expects that send to end with
        // the error icon showing.
        login("");
        activity.sendText("在吗");
        // In this new chat the failed message is the only row, row 0.
        waitFor(() -> texts(list, R.id.right_text).contains("在吗")
                && list.getChildAt(0).findViewById(R.id.right_error_icon).isShown());

        // Logging back in as 42 comes before the tap on the warning, so the resend runs as the
        // real user.
        login("42");
        assertTrue(TestViews.tap(list.getChildAt(0).findViewById(R.id.right_error_icon)));
        waitFor(() -> !list.getChildAt(0).findViewById(R.id.right_error_icon).isShown());
        // Still one row, so the resend reused the failed message instead of adding another.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("在吗", ((TIMTextElem) TIMManager.getInstance()
                .getConversation(TIMConversationType.C2C, "1004").getLastMsg().getElement(0)).getText());
    }

    @Test
    public void aPickedFileThatIsNoLocalFileSendsNothing() {
        // The storage read permission is granted up front, before the file picker is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ChatActivity activity = open("1005", 2);
        assertTrue(TestViews.tap(activity.findViewById(R.id.more)));
        assertTrue(TestViews.tap(activity.findViewById(R.id.more_panel), "文件"));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // A picked document that can't be read as a local file (it has gone since).
        Uri gone = Uri.parse("content://" + activity.getPackageName() + ".fileprovider/cache/notes.pdf");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(gone));
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing reached conversation 1005, so its last message is null.
        assertNull(TIMManager.getInstance().getConversation(TIMConversationType.C2C, "1005").getLastMsg());
    }
}
