package unnamed;

/**
 * A page that shows one chat; the identify names that chat (a user or group).
 */
public interface ChatPage {
    String getChatIdentify();
}
