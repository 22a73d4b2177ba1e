// Stand-in for the instant-messaging SDK (no registry serves it): one conversation, kept in memory.
// A sent message is stored, stamped and handed to the manager's listeners.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageLocator;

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

    /** Up to count messages older than last (all when last is null), newest first. */
    public void getLocalMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callback) {
        List<TIMMessage> page = new ArrayList<>();
        synchronized (TIMManager.getInstance()) {
            int end = last == null ? messages.size() : messages.indexOf(last);
            for (int i = end - 1; i >= 0 && page.size() < count; i--) {
                page.add(messages.get(i));
            }
        }
        callback.onSuccess(page);
    }

    /** The service keeps no more than this device does: the same as the local history. */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callback) {
        getLocalMessage(count, last, callback);
    }

    /** The messages that the locators point at. */
    public void findMessages(List<TIMMessageLocator> locators, TIMValueCallBack<List<TIMMessage>> callback) {
        List<TIMMessage> found = new ArrayList<>();
        synchronized (TIMManager.getInstance()) {
            for (TIMMessageLocator locator : locators) {
                for (TIMMessage message : messages) {
                    if (message.checkEquals(locator)) {
                        found.add(message);
                    }
                }
            }
        }
        callback.onSuccess(found);
    }
}
