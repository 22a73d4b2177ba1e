// Stand-in for the instant-messaging SDK (no registry serves it): one conversation, kept in memory.
// A sent message is stored, stamped and handed to the manager's listeners.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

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
            message.setStatus(TIMMessageStatus.SendFail);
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
    /** The same page as from this device, answered later as from the service (on the main thread). */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callback) {
        new Handler(Looper.getMainLooper()).post(() -> getLocalMessage(count, last, callback));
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

    /** Everything up to the given message (null: the last one) is read. */
    public void setReadMessage(TIMMessage message, TIMCallBack callback) {
        unread = 0;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** A message may be taken back within two minutes of its sending. */
    public void revokeMessage(TIMMessage message, TIMCallBack callback) {
        if (System.currentTimeMillis() / 1000 - message.timestamp() > 120) {
            callback.onError(10031, "revoke time limit exceed");
            return;
        }
        message.setStatus(TIMMessageStatus.HasRevoked);
        callback.onSuccess();
    }

    public void deleteMessages(List<TIMMessage> list, TIMCallBack callback) {
        synchronized (TIMManager.getInstance()) {
            messages.removeAll(list);
        }
        for (TIMMessage message : list) {
            message.setStatus(TIMMessageStatus.HasDeleted);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
