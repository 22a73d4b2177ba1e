package unnamed;

import com.vallenix.android.common.activity.FbActivity;

/**
 * The chat page as its input bar sees it: the page itself, the conversation (type and peer), and
 * what the bar sends (its more panel sees the same page as a ChatInputHost).
 */
public interface ChatHost extends ChatInputHost {
    FbActivity getActivity();

    int getConversationType();

    String getIdentify();

    /** A recorded clip (seconds, file). */
    void sendVoice(long duration, String path);
}
