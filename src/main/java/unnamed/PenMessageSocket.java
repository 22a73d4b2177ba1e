package unnamed;

/**
 * The smart pen's message channel: each message has a type and a payload of the class registered
 * for that type in {@link PenMessageCenter}.
 */
public interface PenMessageSocket {

    interface Listener {
        void onMessage(String type, Object message);
    }
}
