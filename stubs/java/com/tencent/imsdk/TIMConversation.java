// Stand-in for the instant-messaging SDK (no registry serves it): one conversation, kept in memory.
// A sent message is stored, stamped and handed to the manager's listeners.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<>();
    long unread;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public long getUnreadMessageNum() {
        return unread;
    }

    public TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public void sendMessage(TIMMessage message, TIMValueCallBack<TIMMessage> callback) {
        TIMManager manager = TIMManager.getInstance();
        if (manager.getLoginUser().isEmpty()) {
            callback.onError(6014, "not logged in");
            return;
        }
        manager.deliver(this, message, manager.getLoginUser());
        callback.onSuccess(message);
    }
}
