/*
 * Checks the kefu route and ChatActivity in Robolectric, with ApiStubServer answering and a user
 * saved by AccountManager before each test and logged out after. The route reads a consent flag
 * from PrefStore: the tests reset it, answer the dialog and check whether ChatActivity was started
 * and the flag saved. In the chat, a kind must be picked from the service's menu before anything
 * can be sent; texts reads the presenter's messages to check what was sent, and ChatClient's
 * conversations show what reached the service.
 */
package com.vallenix.android.kefu;

import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kefu.chat.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.ApiStubServer;
import unnamed.AccountManager;
import unnamed.ChatSettings;
import unnamed.PrefStore;
import unnamed.Router;

/**
 * /kefu/chat asks once for consent, then opens the native chat (the service's version switch says
 * so); there the visitor picks a kind of question from the service's menu and what is typed shows
 * in the list and reaches the service's conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class KefuChatTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
        User user = new User();
        user.setId(1001);
        user.setPhone("13800000000");
        // A logged-in user is saved for the chat; ChatSettings.clear resets the saved settings, so
        // getImAccount shows only what this test set.
        AccountManager.getInstance().saveUser("13800000000", user);
        ChatSettings.clear();
    }

    @After
    public void tearDown() {
        AccountManager.getInstance().logout();
    }

    /**
     * Collects the text bodies of the presenter's messages in one direction, in list order,
     * skipping bodies of any other type.
     */
    static List<String> texts(ChatActivity activity, Message.Direct direct) {
        List<String> texts = new ArrayList<>();
        for (Message message : activity.presenter.getMessages()) {
            if (message.direct() == direct && message.body() instanceof EMTextMessageBody) {
                texts.add(((EMTextMessageBody) message.body()).getMessage());
            }
        }
        return texts;
    }

    @Test
    public void routeAsksForConsentThenOpensTheNativeChat() {
        // Marks consent as not yet asked, so the route shows the dialog.
        PrefStore.put("module.kefu", "permission.dialog.showed", false);
        FbActivity from = Robolectric.buildActivity(FbActivity.class).setup().get();
        assertTrue(Router.getInstance().open(from, "/kefu/chat"));
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(tap(consent.findViewById(R.id.confirm_dialog_positive)));

        // The chat starts after the tap's work runs, so peek waits for the start without taking it
        // and get then reads it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // The flag is saved only once consent is given.
        assertTrue(PrefStore.get("module.kefu", "permission.dialog.showed", false));
    }

    @Test
    public void declinedConsentOpensNothing() {
        PrefStore.put("module.kefu", "permission.dialog.showed", false);
        FbActivity from = Robolectric.buildActivity(FbActivity.class).setup().get();
        Router.getInstance().open(from, "/kefu/chat");
        assertTrue(tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_negative)));
        // Running the main looper first makes the null mean nothing was started, not that a start
        // is still pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(from).getNextStartedActivity());
        // Declining leaves the flag false, so the route asks again next time.
        assertFalse(PrefStore.get("module.kefu", "permission.dialog.showed", false));
    }

    @Test
    public void pickedKindAndTypedTextReachTheService() {
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, new Intent()).setup().get();
        // The service's menu comes first, and nothing can be sent before a kind is picked.
        waitFor(() -> activity.imServiceSelectPresenter.currentNode != null && activity.adapter.getItemCount() == 1);
        assertTrue(activity.presenter.categoryPending);

        // Picking a kind sends its name as a text and clears categoryPending, which then lets
        // typed text be sent.
        assertTrue(tap(activity.messageRecyclerView, "课程咨询"));
        waitFor(() -> texts(activity, Message.Direct.SEND).contains("课程咨询") && !activity.presenter.categoryPending);

        activity.inputView.inputEditView.setText("你好，想问一下课程");
        assertTrue(tap(activity.inputView.sendView));
        waitFor(() -> texts(activity, Message.Direct.SEND).contains("你好，想问一下课程"));
        // The input is emptied once the text is sent.
        assertEquals("", activity.inputView.inputEditView.getText().toString());
        // The kind picked opens the kefu_course conversation, which must hold at least the kind
        // and the typed text; ChatSettings records that account.
        waitFor(() -> ChatClient.getInstance().chatManager().getConversation("kefu_course").getAllMsgCount() >= 2);
        assertEquals("kefu_course", ChatSettings.getImAccount());
    }

    @Test
    public void aChatOpensWithItsHistoryLessTheOldMenus() {
        // A received message marked with the FB_MENU custom type stands in the stored history
        // before two sent texts.
        Message menu = Message.createReceiveMessage(Message.Type.TXT);
        menu.setAttribute("fb.custom.type", com.vallenix.android.kefu.chat.EasemobHelper.CUSTOM_TYPE_ATTR.FB_MENU);
        com.hyphenate.chat.Conversation history = ChatClient.getInstance().chatManager().getConversation("kefu_history");
        history.appendMessage(menu);
        history.appendMessage(Message.createTxtSendMessage("什么时候发货", "kefu_history"));
        history.appendMessage(Message.createTxtSendMessage("请查一下订单", "kefu_history"));
        // The imAccount extra makes the chat open that conversation and load its history.
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("imAccount", "kefu_history")).setup().get();
        waitFor(() -> texts(activity, Message.Direct.SEND).contains("你好"));
        // The sent texts keep the history's order, with 你好 after them.
        assertEquals(List.of("什么时候发货", "请查一下订单", "你好"), texts(activity, Message.Direct.SEND));
    }

    @Test
    public void robotMenuShowsItsItemsAndSendsThePickedOne() throws Exception {
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, new Intent()).setup().get();
        waitFor(() -> activity.imServiceSelectPresenter.currentNode != null && activity.adapter.getItemCount() == 1);
        assertTrue(tap(activity.messageRecyclerView, "课程咨询"));
        waitFor(() -> !activity.presenter.categoryPending);

        Message menu = Message.createReceiveMessage(Message.Type.TXT);
        // The msgtype attribute is JSON: a choice with a title and items, each with an id and a
        // name.
        menu.setAttribute("msgtype", "{\"choice\":{\"title\":\"您想咨询\",\"items\":[{\"id\":\"7\",\"name\":\"退款\"},{\"id\":\"8\",\"name\":\"发票\"}]}}");
        // Delivers the menu to kefu_course as if the service had sent it, the conversation the
        // picked kind opened.
        ChatClient.getInstance().chatManager().receiveMessages("kefu_course", Collections.singletonList(menu));
        // The robot's menu shows in its own row: the title, then a line for each item.
        waitFor(() -> hasText(activity.messageRecyclerView, "发票"));
        android.widget.TextView title = activity.messageRecyclerView.findViewById(R.id.msg_content_menu_title);
        assertEquals("您想咨询", title.getText().toString());

        assertTrue(tap(activity.messageRecyclerView, "发票"));
        waitFor(() -> texts(activity, Message.Direct.SEND).contains("发票"));
        Message sent = activity.presenter.getMessages().stream().filter(m -> m.body() instanceof EMTextMessageBody
                && "发票".equals(((EMTextMessageBody) m.body()).getMessage())).findFirst().get();
        // The sent item's msgtype carries its choice id as menuid, here 8 for 发票.
        assertEquals("8", new org.json.JSONObject(sent.getStringAttribute("msgtype")).getJSONObject("choice").getString("menuid"));
    }
}
