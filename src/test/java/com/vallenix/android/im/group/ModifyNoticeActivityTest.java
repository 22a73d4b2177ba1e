/*
 * Drives the group notice editor under Robolectric against the stub API server, then checks what
 * happened by reading the group's notices back over HTTP. Before each test, setUp starts the
 * server and logs in as user 42, so both the IM calls and the notice API have a session. The first
 * test reaches the editor through a group chat's more panel. The second test reaches it through
 * ModifyNoticeActivity.launch with a notice the server already holds. Both tests tap the editor's
 * views, wait for it to finish, and then read the list through notices.
 */
package com.vallenix.android.im.group;

import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.toastText;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.im.chat.ChatActivity;
import com.vallenix.android.im.chat.ChatActivityTest;
import com.vallenix.android.im.group.notice.Notice;
import com.vallenix.android.im.group.notice.modify.ModifyNoticeActivity;
import com.vallenix.android.im.group.notice.modify.NoticePost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubs.ApiStubServer;
import unnamed.PostNoticeApi;

/**
 * The group notice editor: opened from a group chat's more panel by an admin, it posts a notice to
 * the group (the chat service's refusal shows and keeps it open); given a notice, it changes it or
 * deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyNoticeActivityTest {

    @Before
    public void setUp() {
        // The server must be running before the login and before any notice request; notices reads
        // the server's address from the api.stub.url system property.
        ApiStubServer.start();
        ChatActivityTest.login("42");
    }

    /** The group's notices that the chat service holds, newest first. */
    static List<Notice> notices(String groupId) throws Exception {
        // Only the first page of ten is fetched (start=0, len=10). The body is decoded as UTF-8 so
        // that the Chinese texts compare equal to the literals.
        String held = new String(new URL(System.getProperty("api.stub.url") + "/im/groups/" + groupId + "/notices?start=0&len=10")
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The response is an object whose data member holds the list. The anonymous TypeToken
        // subclass carries the generic List<Notice> type that Gson needs, which a plain class
        // literal would lose.
        return new Gson().fromJson(JsonParser.parseString(held).getAsJsonObject().get("data"), new TypeToken<List<Notice>>() {
        }.getType());
    }

    @Test
    public void postsANoticeFromTheGroupChatsMorePanel() throws Exception {
        // The group is created with 42, the id setUp logs in with, among its details before the
        // chat opens, so the chat has a group to load.
        TIMGroupManager.getInstance().createGroup(new TIMGroupDetailInfo("g_edit", "备考群", "42"));
        ChatActivity chat = ChatActivityTest.open("g_edit", 1);
        RecyclerView panel = chat.findViewById(R.id.more_panel);
        // The panel's items load asynchronously, and tapping before the adapter holds any would
        // find no notice entry to tap.
        waitFor(() -> panel.getAdapter().getItemCount() > 0);
        assertTrue(tap(chat.findViewById(R.id.more)));
        // The panel is laid out 800 pixels tall first, so that its rows exist as child views that
        // tap can find by their text.
        assertTrue(tap(layout(panel, 800), "群公告"));
        // started(chat) returns the intent the tap launched, so the editor is built with exactly
        // the extras the chat handed on.
        ModifyNoticeActivity editor = Robolectric.buildActivity(ModifyNoticeActivity.class, started(chat)).setup().get();

        // Saving with both fields empty must be refused with a toast, and the editor must stay
        // open for the user to fill it in.
        assertTrue(tap(editor.saveView));
        waitFor(() -> ShadowToast.getLatestToast() != null && "公告内容不能为空".equals(toastText()));
        assertFalse(editor.isFinishing());

        editor.titleView.setText("考试安排");
        editor.contentView.setText("周六上午模考");
        // Tapping topView pins the notice, which the server later reports as top 1.
        tap(editor.topView);
        assertTrue(tap(editor.saveView));
        waitFor(editor::isFinishing);
        // get(0) is the newest notice, because the server lists notices newest first.
        Notice posted = notices("g_edit").get(0);
        assertEquals("周六上午模考", posted.getContent());
        assertEquals(1, posted.getTop());
    }

    @Test
    public void changesAndDeletesANotice() throws Exception {
        // The notice is posted straight through the API with top 0, so the editor opens on a
        // notice the server already holds.
        new PostNoticeApi("g_change", new NoticePost("通知", "周五停课", 0)).syncCall(null);
        Notice notice = notices("g_change").get(0);
        FbActivity from = Robolectric.buildActivity(FbActivity.class).setup().get();
        // launch only starts an intent from the given activity; the shadow hands that intent back
        // so that the editor can be built from it.
        ModifyNoticeActivity.launch(from, notice, "g_change", "", false);
        Intent edit = shadowOf(from).getNextStartedActivity();
        ModifyNoticeActivity editor = Robolectric.buildActivity(ModifyNoticeActivity.class, edit).setup().get();
        assertEquals("周五停课", editor.contentView.getText().toString());
        editor.contentView.setText("周五照常上课");
        assertTrue(tap(editor.saveView));
        waitFor(editor::isFinishing);
        assertEquals("周五照常上课", notices("g_change").get(0).getContent());

        // The same launch intent builds a second editor, and its delete button must empty the
        // group's list.
        ModifyNoticeActivity again = Robolectric.buildActivity(ModifyNoticeActivity.class, edit).setup().get();
        assertTrue(tap(again.deleteView));
        waitFor(again::isFinishing);
        assertTrue(notices("g_change").isEmpty());
    }
}
