/*
 * Singleton that registers itself as a message listener with TIMManager when it is created. It
 * then forwards every TIMGroupTipsElem found in incoming messages to each registered
 * GroupTipsListener.
 */
package unnamed;

import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the group events that arrive as IM messages to its listeners. */
public class GroupTipsManager {
    private static final GroupTipsManager INSTANCE = new GroupTipsManager();
    /**
     * Copy-on-write, so listeners can be added or removed while a delivery loop is iterating.
     */
    private final List<GroupTipsListener> listeners = new CopyOnWriteArrayList<>();

    private GroupTipsManager() {
        TIMManager.getInstance().addMessageListener(this::onNewMessages);
    }

    public static GroupTipsManager getInstance() {
        return INSTANCE;
    }

    public void addListener(GroupTipsListener listener) {
        listeners.add(listener);
    }

    public void removeListener(GroupTipsListener listener) {
        listeners.remove(listener);
    }

    private boolean onNewMessages(List<TIMMessage> messages) {
        for (TIMMessage message : messages) {
            // Every element of every message is checked, so a message with several tips elements
            // reaches each listener once per element.
            for (int i = 0; i < message.getElementCount(); i++) {
                if (message.getElement(i) instanceof TIMGroupTipsElem) {
                    for (GroupTipsListener listener : listeners) {
                        listener.onGroupTipsReceived((TIMGroupTipsElem) message.getElement(i));
                    }
                }
            }
        }
        return false;
    }
}
