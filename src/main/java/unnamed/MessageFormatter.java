package unnamed;

import com.vallenix.android.truman.common.data.Message;

/** The text a room message shows: its sender's name and its content. */
public final class MessageFormatter {

    public static String format(Message message) {
        if (message == null) {
            return "";
        }
        String name = message.getUser() != null ? message.getUser().getName() : null;
        return StringUtils.isEmpty(name) ? message.getContent() : name + "：" + message.getContent();
    }
}
