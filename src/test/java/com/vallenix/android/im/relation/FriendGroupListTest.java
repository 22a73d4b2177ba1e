/*
 * Tests the friend-and-group list screen under Robolectric. Incoming C2C messages are fed into the
 * IM manager, the screen is opened through the router, and its conversation and group fragments
 * are read back row by row. setUp deletes every existing conversation, logs in as 42, and
 * registers profiles for 1001 and 1002 plus a friend remark for 1002, so each test starts from the
 * same conversations and names. openForward builds the screen in forwarding mode from a chat's
 * message rather than from the route. Waits poll the count labels because the lists fill
 * asynchronously.
 */
package com.vallenix.android.im.relation;

import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.toastText;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.friendship.TIMFriend;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.im.chat.ChatActivityTest;
import com.vallenix.android.im.relation.conversition.ConversationListFragment;
import com.vallenix.android.im.relation.group.GroupListFragment;
import com.vallenix.android.im.relation.group.GroupViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import stubs.ApiStubServer;
import unnamed.ConversationSharedViewModel;
import unnamed.MessageConverter;
import unnamed.MessageForwarder;
import unnamed.Router;

/**
 * /im/friendGroupList: the user's IM conversations (named from profiles and remarks, newest first,
 * updated as messages arrive) and the relation groups from the chat service, with their rules.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendGroupListTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
        // Conversations persist in the IM manager between tests, so each one is deleted by type
        // and peer to keep counts such as 全部消息(2人) exact.
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            TIMManager.getInstance().deleteConversation(c.getType(), c.getPeer());
        }
        ChatActivityTest.login("42");
        // Only 1001 and 1002 get profiles, so a sender without one, such as 9999, is left out of
        // the list. 1002 is also a friend, and its remark 小李 is shown in place of the nickname 李四.
        TIMFriendshipManager.getInstance().setProfile(new TIMUserProfile("1001", "张三", ""));
        TIMFriendshipManager.getInstance().setProfile(new TIMUserProfile("1002", "李四", ""));
        TIMFriendshipManager.getInstance().addFriend(new TIMFriend("1002", "小李"));
    }

    /**
     * Delivers a one-element text message into the C2C conversation with from, sent by from
     * itself, which becomes that conversation's last message.
     */
    static void receive(String from, String text) {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        TIMManager.getInstance().receive(TIMConversationType.C2C, from, from, message);
    }

    static FriendGroupListActivity open() {
        FbActivity from = Robolectric.buildActivity(FbActivity.class).setup().get();
        // open returns whether the route resolved; the router only starts an intent, which the
        // shadow then hands back for building the screen.
        assertTrue(Router.getInstance().open(from, "/im/friendGroupList"));
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(FriendGroupListActivity.class, next).setup().get();
    }

    /**
     * Reads only the attached child views, not every adapter item, so the list must already be
     * measured and laid out; rows outside the laid-out height are missing from the result.
     */
    static List<String> rows(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * indexOf gives -1 when no row has that name, and getChildAt(-1) returns null, so a missing
     * name yields a null view.
     */
    static View row(RecyclerView list, String name) {
        layout(list, 2000);
        return list.getChildAt(rows(list, R.id.name).indexOf(name));
    }

    /**
     * The screen hosts both fragments at once. This helper picks the first fragment of the given
     * type and throws NoSuchElementException when none is attached.
     */
    static <T> T fragment(FriendGroupListActivity activity, Class<T> type) {
        return type.cast(activity.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get());
    }

    @Test
    public void showsConversationsAndGroups() {
        receive("1001", "老师好");
        receive("9999", "无资料的人");
        receive("1002", "收到");
        FriendGroupListActivity activity = open();
        ConversationListFragment conversations = fragment(activity, ConversationListFragment.class);
        GroupListFragment groups = fragment(activity, GroupListFragment.class);

        // The user without a profile is hidden; the friend shows under the remark.
        waitFor(() -> "全部消息(2人)".equals(conversations.allFriendsCount.getText().toString()));
        // measure(0, 0) passes UNSPECIFIED specs, and layout then gives the list a fixed 1000 by
        // 2000 box, so its rows become children that rows can read.
        conversations.friendListView.measure(0, 0);
        conversations.friendListView.layout(0, 0, 1000, 2000);
        // The rows are compared as sets, so the assertion holds whatever order the rows take.
        assertEquals(Set.of("小李", "张三"), Set.copyOf(rows(conversations.friendListView, R.id.name)));
        assertEquals(Set.of("收到", "老师好"), Set.copyOf(rows(conversations.friendListView, R.id.last_message)));

        waitFor(() -> groups.adapter.getItemCount() > 0);
        groups.groupListView.measure(0, 0);
        groups.groupListView.layout(0, 0, 1000, 2000);
        // The group names and member counts come from the relation groups on the stub server.
        assertEquals(Set.of("我的学员(2人)", "重点关注(1人)"), Set.copyOf(rows(groups.groupListView, R.id.group_name)));

        // A message that arrives later shows in the list.
        TIMFriendshipManager.getInstance().setProfile(new TIMUserProfile("1003", "王五", ""));
        // 1003's profile is registered before the message arrives, so the new conversation is
        // named and counted, raising the total from 2 to 3.
        receive("1003", "新消息");
        waitFor(() -> "全部消息(3人)".equals(conversations.allFriendsCount.getText().toString()));
    }

    @Test
    public void searchNarrowsBothListsAndGroupsAreKeptByTheirRules() {
        receive("1001", "老师好");
        receive("1002", "收到");
        FriendGroupListActivity activity = open();
        ConversationListFragment conversations = fragment(activity, ConversationListFragment.class);
        GroupListFragment groups = fragment(activity, GroupListFragment.class);
        waitFor(() -> "全部消息(2人)".equals(conversations.allFriendsCount.getText().toString()));
        waitFor(() -> groups.adapter.getItemCount() > 0);

        // A keyword keeps the groups holding a matching friend, expanded.
        ConversationSharedViewModel shared = new ViewModelProvider(activity).get(ConversationSharedViewModel.class);
        // The keyword is set on the view model that both fragments share, so a single value
        // filters both lists.
        shared.getSearchKeyword().setValue("张");
        // LiveData observers run on the main looper, so idling the looper applies the filter
        // before the labels are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Of 张三 and 小李, only 张三 contains 张, so one conversation remains, and one group holds a
        // matching friend.
        assertEquals("全部消息(1人)", conversations.allFriendsCount.getText().toString());
        assertEquals("全部分组(1)", groups.allGroupCount.getText().toString());
        shared.getSearchKeyword().setValue("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("全部消息(2人)", conversations.allFriendsCount.getText().toString());

        // A fixed group can't be deleted.
        groups.groupListView.measure(0, 0);
        groups.groupListView.layout(0, 0, 1000, 2000);
        // The fixed group's row is found by its label; findViewHolderForAdapterPosition relies on
        // the layout just above having bound that position.
        int fixedRow = rows(groups.groupListView, R.id.group_name).indexOf("我的学员(2人)");
        GroupViewHolder fixed = (GroupViewHolder) groups.groupListView.findViewHolderForAdapterPosition(fixedRow);
        fixed.groupTitle.performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The long-press menu is laid out at 800 pixels so its items exist. The second item, at
        // index 1, is the delete action, which must be refused with a toast.
        assertTrue(tap(layout(menu.getListView(), 800).getChildAt(1)));
        assertEquals("该分组不可删除", toastText());

        // A new group needs a name; the dialog closes once the service has it.
        assertTrue(tap(groups.addGroup));
        android.app.Dialog add = ShadowDialog.getLatestDialog();
        // Confirming with an empty name is refused and the dialog stays open, so the same dialog
        // is then filled in and confirmed again.
        assertTrue(tap(add.findViewById(R.id.confirm)));
        assertEquals("分组名不能为空", toastText());
        ((EditText) add.findViewById(R.id.group_name)).setText("新分组");
        assertTrue(tap(add.findViewById(R.id.confirm)));
        // The dialog closes only after the service accepts the group, so the test waits for that
        // instead of checking at once.
        waitFor(() -> !add.isShowing());
        // It is listed though it holds no one yet.
        waitFor(() -> rows(layout(groups.groupListView, 2000), R.id.group_name).contains("新分组(0人)"));
    }

    /** Two conversations are received, and 1002's last message is forwarded from a chat. */
    static FriendGroupListActivity openForward() {
        // Two conversations are received, so the list count reaches 2 and 张三 has a row to tap.
        receive("1001", "老师好");
        receive("1002", "收到");
        FbActivity chat = Robolectric.buildActivity(FbActivity.class).setup().get();
        // The forwarded message is 1002's latest one, 收到, converted into the app's message form
        // before it is handed to the forwarder.
        TIMMessage original = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "1002").getLastMsg();
        MessageForwarder.getInstance().forwardMessage(chat, MessageConverter.convert(original));
        // forwardMessage starts the list screen from chat, so the screen is built from that intent
        // and not from the route.
        Intent next = shadowOf(chat).getNextStartedActivity();
        FriendGroupListActivity activity = Robolectric.buildActivity(FriendGroupListActivity.class, next).setup().get();
        ConversationListFragment conversations = fragment(activity, ConversationListFragment.class);
        waitFor(() -> "全部消息(2人)".equals(conversations.allFriendsCount.getText().toString()));
        return activity;
    }

    @Test
    public void forwardsAMessageToTheConversationTapped() {
        FriendGroupListActivity activity = openForward();
        ConversationListFragment conversations = fragment(activity, ConversationListFragment.class);
        // In forwarding mode, tapping 张三 brings up a confirmation dialog, whose title counts the
        // one chosen recipient.
        assertTrue(tap(row(conversations.friendListView, "张三")));

        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认发送人(1)", ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        assertTrue(tap(confirm.findViewById(R.id.dialog_positive_btn)));
        waitFor(activity::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // Success is checked on the recipient's side: 1001's conversation must now end with a
        // message sent by the user that carries the forwarded text 收到.
        TIMMessage sent = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "1001").getLastMsg();
        assertTrue(sent.isSelf());
        assertEquals("收到", ((TIMTextElem) sent.getElement(0)).getText());
    }

    @Test
    public void aForwardThatFailsSaysSoAndCanBeSentAgain() {
        FriendGroupListActivity activity = openForward();
        ConversationListFragment conversations = fragment(activity, ConversationListFragment.class);

        // Signed out of the chat service, the message can't be sent: the page stays for another try.
        ChatActivityTest.login("");
        assertTrue(tap(row(conversations.friendListView, "张三")));
        assertTrue(tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn)));
        waitFor(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        // After logging back in as 42, the same tap and confirm succeed, which shows that a failed
        // send leaves the screen able to try again.
        ChatActivityTest.login("42");
        assertTrue(tap(row(conversations.friendListView, "张三")));
        assertTrue(tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn)));
        waitFor(activity::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }
}
