package unnamed;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.data.message.Message;

/** The chat page as its message list sees it. */
public interface ChatPageHost {
    FbActivity getActivity();

    /** 1 a group chat, 2 a chat with one user. */
    int getConversationType();

    String getConversationId();

    /** A message has been on screen (the page may report it read). */
    void onMessageShown(Message message);

    void hideInputPanel();

    void onMessageClick(Message message);

    /** Messages arrived for other conversations. */
    void onUnreadMessages(int count);

    /** A row was swiped: its message is quoted in the input. */
    void quoteMessage(Message message);
}
