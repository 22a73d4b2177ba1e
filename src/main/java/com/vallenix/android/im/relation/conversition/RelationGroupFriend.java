package com.vallenix.android.im.relation.conversition;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.im.data.conversation.Conversation;

/** A contact in a relation group, from the chat service, with the chat conversation found for it. */
public class RelationGroupFriend extends BaseData {
    private String userId;
    private String nickName;
    private String remark;
    private String avatarUrl;
    private transient Conversation conversation;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRemark() {
        return remark;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }
}
