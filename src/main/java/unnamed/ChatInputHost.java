package unnamed;

import com.vallenix.android.common.activity.FbActivity;

import java.util.List;

/** The chat page as its input's more panel sees it: what it sends and the conversation it is. */
public interface ChatInputHost {
    FbActivity getActivity();

    String getConversationId();

    /** 1 a group chat, 2 a chat with one user. */
    int getChatType();

    void sendText(String text);

    void sendImages(List<String> paths, boolean original);

    void sendFiles(List<String> paths);

    void callPhone();
}
