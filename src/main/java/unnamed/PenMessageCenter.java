package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app-wide center of the smart pen's messages: the payload class of each message type, and
 * the listeners that take the messages.
 */
public class PenMessageCenter {

    private static final PenMessageCenter INSTANCE = new PenMessageCenter();

    private final MessageTypes messageTypes = new MessageTypes();

    private final List<PenMessageSocket.Listener> listeners = new CopyOnWriteArrayList<>();

    public static PenMessageCenter getInstance() {
        return INSTANCE;
    }

    public MessageTypes getMessageTypes() {
        return messageTypes;
    }

    public void addListener(PenMessageSocket.Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PenMessageSocket.Listener listener) {
        listeners.remove(listener);
    }

    /** The payload class of each message type. */
    public static class MessageTypes {
        private final Map<String, Class<?>> types = new ConcurrentHashMap<>();

        public void register(String type, Class<?> payloadClass) {
            types.put(type, payloadClass);
        }
    }
}
