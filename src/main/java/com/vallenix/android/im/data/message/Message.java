package com.vallenix.android.im.data.message;

import com.tencent.imsdk.TIMMessage;

import unnamed.ConversationReceiptListener;

/**
 * A chat message of the app: the IM SDK's message, whether sending it failed, and the line that
 * stands for it in a conversation list. A chat shows a message's time above it when the message
 * before it is more than five minutes older (or there is none).
 */
public class Message {
    private TIMMessage timMessage;
    private boolean sendFail;
    private long lastMessageTimestamp;
    private int type;
    private boolean revoked;
    private String errorMsg;
    private int readStatus;

    public Message(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    public String getSender() {
        return timMessage.getSender();
    }

    public String getSenderName() {
        return timMessage.getSenderNickname();
    }

    /** Whether the message may be forwarded to another chat (kinds that can say so override it). */
    public boolean isSupportForward() {
        return false;
    }

    /** The kind's code: 1 text, 2 image, 3 voice, 5 file, 27 emoticon. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The same message however often it is sent (its random number, stamped at creation). */
    public String getId() {
        return String.valueOf(timMessage.getRand());
    }

    public boolean isRevoked() {
        return revoked;
    }

    public void setRevoked(boolean revoked) {
        this.revoked = revoked;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /** 0 not shown, 1 not yet read by the peer, 2 read. */
    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public boolean isSendFail() {
        return sendFail;
    }

    public void setSendFail(boolean sendFail) {
        this.sendFail = sendFail;
    }

    /** The time (seconds) of the message shown before this one in the chat, 0 for none. */
    public void setLastMessageTimestamp(long lastMessageTimestamp) {
        this.lastMessageTimestamp = lastMessageTimestamp;
    }

    public boolean needDisplayTime() {
        return timMessage.timestamp() - lastMessageTimestamp > 5 * 60;
    }

    /** The line shown in a chat; the row's callback hears taps on its links. */
    public CharSequence getSummary(ConversationReceiptListener callback) {
        if (revoked) {
            return (isSelf() ? "你" : getSenderName()) + "撤回了一条消息";
        }
        return getSummary();
    }

    /** A message of a kind that this app doesn't show. */
    public String getSummary() {
        return "[消息]";
    }
}
