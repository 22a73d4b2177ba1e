// Stand-in for the instant-messaging SDK (no registry serves it): the logged-in user and the
// conversations, kept in memory; messages sent or received are handed to the message listeners.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private String loginUser = "";
    private long seq;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(String identifier, String userSig, TIMCallBack callback) {
        loginUser = identifier == null ? "" : identifier;
        callback.onSuccess();
    }

    public String getLoginUser() {
        return loginUser;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        return conversations.computeIfAbsent(type + "/" + peer, k -> new TIMConversation(type, peer));
    }

    /** Conversations that hold at least one message. */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation c : conversations.values()) {
            if (!c.messages.isEmpty()) {
                list.add(c);
            }
        }
        return list;
    }

    public synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        return conversations.remove(type + "/" + peer) != null;
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /** A message that another user sends into this user's conversation with that peer. */
    public void receive(TIMConversationType type, String peer, String sender, TIMMessage message) {
        TIMConversation conversation = getConversation(type, peer);
        conversation.unread++;
        deliver(conversation, message, sender);
    }

    void deliver(TIMConversation conversation, TIMMessage message, String sender) {
        synchronized (this) {
            message.sent(conversation, sender, System.currentTimeMillis() / 1000, ++seq);
            conversation.messages.add(message);
        }
        // The SDK tells listeners of the messages that arrive, not of the user's own sends.
        if (sender.equals(loginUser)) {
            return;
        }
        List<TIMMessage> one = Collections.singletonList(message);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (TIMMessageListener listener : listeners) {
                listener.onNewMessages(one);
            }
        });
    }
}
