package com.vallenix.android.im.data.message;

import com.tencent.imsdk.TIMMessage;

/**
 * A chat message of the app: the IM SDK's message, whether sending it failed, and the line that
 * stands for it in a conversation list.
 */
public class Message {
    private TIMMessage timMessage;
    private boolean sendFail;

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

    public boolean isSendFail() {
        return sendFail;
    }

    public void setSendFail(boolean sendFail) {
        this.sendFail = sendFail;
    }

    /** A message of a kind that this app doesn't show. */
    public String getSummary() {
        return "[消息]";
    }
}
