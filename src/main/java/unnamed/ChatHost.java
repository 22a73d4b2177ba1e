package unnamed;

import com.vallenix.android.common.activity.FbActivity;

/** The chat page as its input bar sees it: the page itself and the conversation (type and peer). */
public interface ChatHost {
    FbActivity getActivity();

    int getConversationType();

    String getIdentify();
}
