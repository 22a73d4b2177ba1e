// Stand-in for the customer-service chat SDK (no registry serves it): one conversation with the
// service, its messages kept in memory, oldest first.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Conversation {

    private final String id;
    private final List<Message> messages = new CopyOnWriteArrayList<>();

    public Conversation(String id) {
        this.id = id;
    }

    public String conversationId() {
        return id;
    }

    public void appendMessage(Message message) {
        messages.add(message);
    }

    public int getAllMsgCount() {
        return messages.size();
    }

    /** Up to pageSize messages older than startMsgId (the newest ones when it is null), newest first. */
    public List<Message> loadMessages(String startMsgId, int pageSize) {
        int end = messages.size();
        if (startMsgId != null) {
            end = 0;
            for (int i = 0; i < messages.size(); i++) {
                if (startMsgId.equals(messages.get(i).messageId())) {
                    end = i;
                    break;
                }
            }
        }
        List<Message> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < pageSize; i--) {
            page.add(messages.get(i));
        }
        return page;
    }

    public boolean removeMessage(String msgId, boolean fromStore) {
        for (Message message : messages) {
            if (message.messageId().equals(msgId)) {
                return messages.remove(message);
            }
        }
        return false;
    }

    public Message getMessage(String msgId) {
        for (Message message : messages) {
            if (message.messageId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }
}
