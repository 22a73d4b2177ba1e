// Stand-in for the chat screen of the larger program (not in this code) that VallenixRouter_im
// names: in the first commit's activity_chat (ActivityChatBinding) it hosts the first commit's message
// list (MessageRender) and input bar (InputRender, with its quick questions) for the conversation
// and, in a group chat, the group's unread notice and @-me popup (AsyncNoticeRender). A tapped @-me
// message puts "@name " in the input.
package com.vallenix.android.im.chat;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.im.chat.input.InputRender;
import com.vallenix.android.im.chat.message.MessageRender;
import com.vallenix.android.im.chat.notice.AsyncNoticeRender;
import com.vallenix.android.im.data.UserFunction;
import com.vallenix.android.im.data.conversation.ConversationConfig;
import com.vallenix.android.im.data.message.Message;
import com.vallenix.android.im.databinding.ActivityChatBinding;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.viewbinding.ViewBinding;

import java.util.Collections;
import java.util.List;

import unnamed.ChatHost;
import unnamed.ChatPageHost;
import unnamed.GroupInfoUtils;
import unnamed.NoticeHost;

public class ChatActivity extends BaseActivity implements ChatHost, ChatPageHost, NoticeHost {

    @PathVariable
    public String identify;
    /** 1 a group chat, 2 a chat with one user. */
    @RequestParam
    public int type = 2;

    @ViewBinding
    public ActivityChatBinding binding;
    private TIMGroupDetailInfo groupInfo;
    private MessageRender messageRender;
    private InputRender inputRender;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) binding.chatTitleBar.root).setText(identify);
        messageRender = new MessageRender(this, binding.chatMessageList);
        // One-to-one chats show whether the peer has read the user's messages.
        messageRender.setupConversation(new ConversationConfig(type == 2), null, 0);
        inputRender = new InputRender(this, binding.inputView.root);
        if (type != 1) {
            inputRender.setupBasic(true, new UserFunction());
            return;
        }
        TIMGroupManager.getInstance().getGroupInfo(Collections.singletonList(identify), new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onError(int code, String desc) {
                inputRender.setupBasic(false, new UserFunction());
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> results) {
                groupInfo = results.isEmpty() ? null : results.get(0);
                if (groupInfo == null) {
                    inputRender.setupBasic(false, new UserFunction());
                    return;
                }
                ((TextView) binding.chatTitleBar.root).setText(GroupInfoUtils.getGroupName(groupInfo));
                TIMGroupManager.getInstance().getSelfInfo(identify, new TIMValueCallBack<TIMGroupSelfInfo>() {
                    @Override
                    public void onError(int code, String desc) {
                        inputRender.setupBasic(false, new UserFunction());
                    }

                    @Override
                    public void onSuccess(TIMGroupSelfInfo selfInfo) {
                        inputRender.setup(true, new UserFunction(), selfInfo,
                                TIMFriendshipManager.getInstance().queryUserProfile(TIMManager.getInstance().getLoginUser()));
                        new AsyncNoticeRender(ChatActivity.this, binding.chatTitleBar.root).renderGroupNotices(groupInfo, selfInfo,
                                TIMFriendshipManager.getInstance().queryUserProfile(TIMManager.getInstance().getLoginUser()));
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!messageRender.handleBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public int getConversationType() {
        return type;
    }

    @Override
    public String getIdentify() {
        return identify;
    }

    @Override
    public String getConversationId() {
        return identify;
    }

    @Override
    public int getChatType() {
        return type;
    }

    @Override
    public void sendText(String text) {
        messageRender.sendText(text);
    }

    @Override
    public void sendImages(List<String> paths, boolean original) {
        messageRender.sendImages(paths, original);
    }

    @Override
    public void sendFiles(List<String> paths) {
        messageRender.sendFiles(paths);
    }

    @Override
    public void sendVoice(long duration, String path) {
        messageRender.sendVoice(duration, path);
    }

    @Override
    public void callPhone() {
        startActivity(new Intent(Intent.ACTION_DIAL));
    }

    @Override
    public void onMessageShown(Message message) {
    }

    @Override
    public void hideInputPanel() {
        inputRender.hideInputPanels();
    }

    @Override
    public void onMessageClick(Message message) {
    }

    /** Messages of other chats: their count shows beside the title. */
    @Override
    public void onUnreadMessages(int count) {
        TextView title = (TextView) binding.chatTitleBar.root;
        title.setText(title.getText() + " (" + count + ")");
    }

    @Override
    public void quoteMessage(Message message) {
        inputRender.showQuotedMessage(message);
    }

    @Override
    public String getGroupId() {
        return identify;
    }

    /** The group's category (its custom field "GroupCategory"). */
    @Override
    public int getGroupType() {
        return groupInfo == null ? 0 : GroupInfoUtils.getGroupCategory(groupInfo);
    }

    @Override
    public void reportAtMe(String openId, String userName) {
        inputRender.insertText("@" + userName + " ", "");
    }
}
