/*
 * Tests the in-conversation message search screen, which is reached through the router's
 * /im/searchChat path with a type and a display name as params. setUp logs in as 42 and names that
 * user 王老师. say feeds messages into a C2C conversation, open routes to the screen and waits for
 * its search bar, and search types a keyword and sends Enter. Results are read from the list's
 * bound view holders and from the total label, which stays hidden until a search has run.
 */
package com.vallenix.android.im.search;

import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.im.chat.ChatActivityTest;
import com.vallenix.android.im.search.chat.SearchChatActivity;
import com.vallenix.android.im.search.common.SearchBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;
import unnamed.RouteRequest;
import unnamed.Router;

/**
 * /im/searchChat/{identify}: the messages that a conversation holds searched on the chat service,
 * each hit under its sender's name; a conversation the service can't name is searched as
 * conversation 0.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchChatActivityTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
        ChatActivityTest.login("42");
        TIMFriendshipManager.getInstance().setProfile(new TIMUserProfile("42", "王老师", ""));
    }

    static SearchChatActivity open(String peer, int type) {
        FbActivity from = Robolectric.buildActivity(FbActivity.class).setup().get();
        // The name param 张三 is the label the screen gives the peer's hits; peer 1007 has no
        // profile of its own here.
        assertTrue(Router.getInstance().open(from, new RouteRequest.Builder().path("/im/searchChat/" + peer)
                .param("type", type).param("name", "张三").build()));
        Intent next = shadowOf(from).getNextStartedActivity();
        SearchChatActivity activity = Robolectric.buildActivity(SearchChatActivity.class, next).setup().get();
        // The search bar may not exist right after setup, so the test polls until it can be found.
        waitFor(() -> activity.findViewById(R.id.message_search_bar) != null);
        return activity;
    }

    static void search(SearchBar bar, String keyword) {
        bar.editText.setText(keyword);
        // After the text is set, an Enter key-up event is dispatched on the field to submit the
        // keyword.
        bar.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    static String rowText(RecyclerView list, int row, int id) {
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // callers lay the list out before reading.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** A text message from sender in the chat with peer. */
    static void say(String peer, String sender, String text) {
        // The sender can differ from the peer, so the user's own replies land in the same
        // conversation as the peer's messages.
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        TIMManager.getInstance().receive(TIMConversationType.C2C, peer, sender, message);
    }

    @Test
    public void searchesTheConversationsMessages() {
        // Three of the four messages contain 明天 and 收到 does not, which gives the count of 3
        // asserted below.
        say("1007", "1007", "老师，明天的课几点开始？");
        say("1007", "42", "明天上午九点开始上课");
        say("1007", "1007", "收到");
        say("1007", "42", "好的，明天见");
        SearchChatActivity activity = open("1007", 2);
        assertEquals("消息", activity.tabLayout.getTabAt(0).getText().toString());
        TextView total = activity.findViewById(R.id.total_count);
        // Before any search, the total label is hidden.
        assertEquals(View.GONE, total.getVisibility());

        search(activity.findViewById(R.id.message_search_bar), "明天");
        RecyclerView list = activity.findViewById(R.id.list_view);
        // The test waits on both the label and the adapter, since the count and the rows may
        // update in separate steps.
        waitFor(() -> "消息记录（3）".equals(total.getText().toString()) && list.getAdapter().getItemCount() >= 3);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Newest first: the user's own messages under the user's name, the peer's under the chat's.
        assertEquals("好的，明天见", rowText(list, 0, R.id.msg_summary));
        assertEquals("王老师", rowText(list, 0, R.id.user_name));
        assertEquals("明天上午九点开始上课", rowText(list, 1, R.id.msg_summary));
        // Row 2 is the peer's earlier question, shown under the name passed in the route.
        assertEquals("张三", rowText(list, 2, R.id.user_name));

        // Clearing the text clears the results.
        SearchBar bar = activity.findViewById(R.id.message_search_bar);
        bar.editText.setText("");
        // Emptying the text, without pressing Enter, hides the total again.
        waitFor(() -> total.getVisibility() == View.GONE);
    }

    @Test
    public void aConversationTheServiceCantNameFindsNothing() {
        SearchChatActivity activity = open("1001", 3);
        search(activity.findViewById(R.id.message_search_bar), "明天");
        TextView total = activity.findViewById(R.id.total_count);
        // The total becomes visible with a zero count rather than staying hidden, so an empty
        // search is still shown as a result.
        waitFor(() -> total.getVisibility() == View.VISIBLE);
        assertEquals("消息记录（0）", total.getText().toString());
    }
}
