package unnamed;

import com.tencent.imsdk.TIMConversation;

import java.util.List;

/** Told when the IM conversations change. */
public interface ConversationRefreshListener {
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
