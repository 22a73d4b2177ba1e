/*
 * Tests the summary search screen and the message screen it leads to. setUp logs in as 42 and
 * registers names for 42, 1008 and 1002, with 小李 as the friend remark for 1002. say from
 * SearchChatActivityTest feeds conversation 1008. searchSummary opens /im/search/summary, submits
 * a keyword and waits for the page's rows. The tests then tap rows by their text and check the
 * intents each tap starts.
 */
package com.vallenix.android.im.search;

import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.open;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.texts;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.friendship.TIMFriend;
import com.vallenix.android.im.R;
import com.vallenix.android.im.chat.ChatActivity;
import com.vallenix.android.im.chat.ChatActivityTest;
import com.vallenix.android.im.search.detail.SearchMessageActivity;
import com.vallenix.android.im.search.home.SearchSummaryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.ApiStubServer;

/**
 * /im/search/summary: a keyword finds the contacts and the conversations whose messages hold it,
 * named from the IM profiles and the friends' remarks; a contact opens its chat, a conversation its found messages
 * (/im/search/message), searched again there, each opening the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchSummaryActivityTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
        ChatActivityTest.login("42");
        TIMFriendshipManager.getInstance().setProfile(new TIMUserProfile("42", "王老师", ""));
        TIMFriendshipManager.getInstance().setProfile(new TIMUserProfile("1008", "赵六", ""));
        TIMFriendshipManager.getInstance().setProfile(new TIMUserProfile("1002", "李四", ""));
        TIMFriendshipManager.getInstance().addFriend(new TIMFriend("1002", "小李"));
    }

    static SearchSummaryActivity searchSummary(String keyword) {
        SearchSummaryActivity page = open(SearchSummaryActivity.class, "/im/search/summary");
        // The page's own search bar is driven with the same helper as the chat search, so the
        // keyword is submitted with Enter.
        SearchChatActivityTest.search(page.searchBar, keyword);
        // rows fills only after the search returns, so the test waits until it holds at least one
        // entry.
        waitFor(() -> !page.rows.isEmpty());
        return page;
    }

    @Test
    public void findsContactsAndConversations() {
        // Both messages in 1008's conversation contain 小李, so that conversation is found by its
        // content, while contact 1002 is found by its remark.
        SearchChatActivityTest.say("1008", "1008", "小李的模考成绩出来了吗");
        SearchChatActivityTest.say("1008", "42", "小李模考第一");
        SearchSummaryActivity page = searchSummary("小李");
        List<String> shown = texts(layout(page.findViewById(R.id.list_view), 1920));
        // The texts are read from the top down: the contacts header, the contact 小李, a blank text,
        // the chat-record header, and 赵六. The count label sits at index 6, and index 5 is not
        // checked.
        assertEquals(List.of("联系人", "小李", "", "聊天记录", "赵六"), shown.subList(0, 5));
        assertEquals("2条相关聊天记录", shown.get(6));

        assertTrue(tap(page.findViewById(R.id.list_view), "小李"));
        // started returns the intent the page started; the chat is identified by the friend's id
        // 1002, not by the remark.
        Intent chat = started(page);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1002", chat.getStringExtra("identify"));

        // Clearing the text clears the results.
        page.searchBar.editText.setText("");
        // Clearing the text empties rows immediately, with no wait needed.
        assertTrue(page.rows.isEmpty());
    }

    @Test
    public void aConversationsMessagesOpenAndAreSearchedAgain() {
        SearchChatActivityTest.say("1008", "1008", "周末的面试课还有位置吗");
        SearchChatActivityTest.say("1008", "42", "面试课周末有位置");
        SearchSummaryActivity page = searchSummary("面试课");
        // Tapping the conversation row opens the screen of its found messages rather than the chat
        // itself.
        assertTrue(tap(layout(page.findViewById(R.id.list_view), 1920), "赵六"));
        SearchMessageActivity messages = Robolectric.buildActivity(SearchMessageActivity.class, started(page)).setup().get();
        TextView total = messages.findViewById(R.id.total_count);
        RecyclerView list = messages.findViewById(R.id.list_view);
        waitFor(() -> "消息记录（2）".equals(total.getText().toString()) && list.getAdapter().getItemCount() >= 2);
        // containsAll ignores order, so this checks that each hit appears along with its sender's
        // name.
        assertTrue(texts(layout(list, 1920)).containsAll(List.of("王老师", "面试课周末有位置", "赵六", "周末的面试课还有位置吗")));

        SearchChatActivityTest.search(messages.findViewById(R.id.message_search_bar), "还有位置");
        // Searching again on the message screen narrows the results to the one message containing
        // 还有位置.
        waitFor(() -> "消息记录（1）".equals(total.getText().toString()));
        // The first row, the only hit, must open the chat with peer 1008.
        assertTrue(tap(layout(list, 1920).getChildAt(0)));
        Intent chat = started(messages);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1008", chat.getStringExtra("identify"));
    }
}
