// Stand-in for the customer-service chat SDK (no registry serves it): keeps the visitor's
// conversations in memory; a sent message is stored in its conversation and reported sent.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.callback.ValueCallBack;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatManager {

    public interface MessageListener {
        void onMessage(List<Message> messages);

        void onCmdMessage(List<Message> messages);

        void onMessageStatusUpdate();

        void onMessageSent();
    }

    public interface VisitorWaitListener {
        void waitCount(int count);
    }

    private final Map<String, Conversation> conversations = new ConcurrentHashMap<>();
    private final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<VisitorWaitListener> waitListeners = new CopyOnWriteArrayList<>();
    private String boundChat;

    public void addMessageListener(MessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addVisitorWaitListener(VisitorWaitListener listener) {
        waitListeners.add(listener);
    }

    public void removeVisitorWaitListener(VisitorWaitListener listener) {
        waitListeners.remove(listener);
    }

    /** The service account whose messages the page shows now. */
    public void bindChat(String serviceAccount) {
        boundChat = serviceAccount;
    }

    public void unbindChat() {
        boundChat = null;
    }

    public String getBoundChat() {
        return boundChat;
    }

    public Conversation getConversation(String id) {
        return conversations.computeIfAbsent(String.valueOf(id), Conversation::new);
    }

    /** Fails when no visitor is logged in; else stores the message in its conversation. */
    public void sendMessage(Message message, Callback callback) {
        if (!ChatClient.getInstance().isLoggedInBefore()) {
            message.setStatus(Message.Status.FAIL);
            callback.onError(201, "not logged in");
            return;
        }
        getConversation(message.to()).appendMessage(message);
        message.setStatus(Message.Status.SUCCESS);
        callback.onSuccess();
        for (MessageListener listener : messageListeners) {
            listener.onMessageSent();
        }
    }

    /** Hands received messages to the listeners, after storing them in their conversation. */
    public void receiveMessages(String serviceAccount, List<Message> messages) {
        for (Message message : messages) {
            getConversation(serviceAccount).appendMessage(message);
        }
        for (MessageListener listener : messageListeners) {
            listener.onMessage(messages);
        }
    }

    /** The conversation open with the service account: its id, or "" when there is none yet. */
    public void getCurrentSessionId(String serviceAccount, ValueCallBack<String> callback) {
        Conversation conversation = conversations.get(String.valueOf(serviceAccount));
        callback.onSuccess(conversation == null || conversation.getAllMsgCount() == 0 ? "" : conversation.conversationId());
    }

    public Message getMessage(String msgId) {
        for (Conversation conversation : conversations.values()) {
            Message message = conversation.getMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }
}
