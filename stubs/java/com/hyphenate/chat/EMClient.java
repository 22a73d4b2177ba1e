// Stand-in for the customer-service chat SDK (no registry serves it): the chat connection, which
// hands command messages (a recall, a transfer to an agent's queue) to its listeners.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMOptions options = new EMOptions();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMOptions getOptions() {
        return options;
    }

    public static class EMOptions {
        private boolean enableStatistics = true;

        public void setEnableStatistics(boolean enable) {
            this.enableStatistics = enable;
        }
    }

    public static class EMChatManager {
        private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

        public void addMessageListener(EMMessageListener listener) {
            listeners.add(listener);
        }

        public void removeMessageListener(EMMessageListener listener) {
            listeners.remove(listener);
        }

        /** Delivers command messages that the service sends to every listener. */
        public void deliverCmdMessages(List<EMMessage> messages) {
            for (EMMessageListener listener : listeners) {
                listener.onCmdMessageReceived(messages);
            }
        }
    }
}
