/*
 * A singleton that registers itself with the IM SDK's message listener once, when the class is
 * first loaded. For each batch of new messages, it hands every registered listener the
 * conversations those messages belong to.
 */
package unnamed;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells its listeners which conversations new IM messages arrived in. */
public class ConversationManager {
    private static final ConversationManager INSTANCE = new ConversationManager();
    /**
     * The list is copy-on-write, so listeners can be added or removed from another thread, or from
     * inside a callback, while onNewMessages is iterating.
     */
    private final List<ConversationRefreshListener> listeners = new CopyOnWriteArrayList<>();

    private ConversationManager() {
        TIMManager.getInstance().addMessageListener(this::onNewMessages);
    }

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    public void addListener(ConversationRefreshListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConversationRefreshListener listener) {
        listeners.remove(listener);
    }

    private boolean onNewMessages(List<TIMMessage> messages) {
        // There is one entry per message, in arrival order. A conversation with three new messages
        // appears three times, because duplicates are not removed.
        List<TIMConversation> conversations = new ArrayList<>();
        for (TIMMessage message : messages) {
            conversations.add(message.getConversation());
        }
        for (ConversationRefreshListener listener : listeners) {
            listener.onRefreshConversation(conversations);
        }
        return false;
    }
}
