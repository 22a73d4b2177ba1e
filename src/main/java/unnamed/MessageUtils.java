package unnamed;

/** The text a user types in a green room, as it is sent to the room: without surrounding blanks. */
public final class MessageUtils {

    public static String buildMessage(String text) {
        return text == null ? "" : text.trim();
    }
}
