/*
 * Wraps an IM SDK TIMConversation together with display data the app fills in itself: name, nick
 * colour, avatar, teacher type, last message and its time, a visibility flag and an unread-@me
 * flag. Type, peer and unread count are read from the wrapped TIMConversation on every call rather
 * than stored here. The other fields change only through their setters. Identity is the peer id,
 * so two wrappers whose conversations have the same peer are equal and hash alike, and they can
 * stand in for each other in sets and maps.
 */
package com.vallenix.android.im.data.conversation;

import androidx.annotation.Nullable;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.im.data.message.Message;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;

public class Conversation extends BaseData {
    private String name;
    private String nickColor;
    private String avatarUrl;

    /**
     * Starts true, so a new conversation counts as shown until setShow(false) is called.
     */
    private boolean show = true;

    private boolean hasUnreadAtMe;

    private long lastMessageTime;
    private Message lastMessage;

    private String teacherType;

    private TIMConversation timConversation;  //tencent conversation

    public Conversation(TIMConversation timConversation) {
        this.timConversation = timConversation;
    }

    //通过对方id来区分是否为同一个会话
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Conversation)) {
            return false;
        }
        // Only peer ids are compared; type, name, last message and the other display fields take
        // no part.
        return ((Conversation) obj).getPeer().equals(getPeer());
    }

    @Override
    public int hashCode() {
        // Hashes the same peer string that equals compares, so equal conversations always produce
        // equal hash codes.
        return getPeer().hashCode();
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public String getName() {
        return name;
    }

    public String getNickColor() {
        return nickColor;
    }

    public String getPeer() {
        return timConversation.getPeer();
    }

    public String getTeacherType() {
        return teacherType;
    }

    public TIMConversation getTimConversation() {
        return timConversation;
    }

    public TIMConversationType getType() {
        return timConversation.getType();
    }

    public int getUnreadCount() {
        // The SDK reports the count as a long; the cast narrows it to int for callers.
        return (int) timConversation.getUnreadMessageNum();
    }

    public boolean hasUnreadAtMe() {
        return hasUnreadAtMe;
    }

    public boolean isC2C() {
        return timConversation.getType() == TIMConversationType.C2C;
    }

    public boolean isGroup() {
        return timConversation.getType() == TIMConversationType.Group;
    }

    public boolean isShow() {
        return show;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setHasUnreadAtMe(boolean hasUnreadAtMe) {
        this.hasUnreadAtMe = hasUnreadAtMe;
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickColor(String nickColor) {
        this.nickColor = nickColor;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setTeacherType(String teacherType) {
        this.teacherType = teacherType;
    }
}
