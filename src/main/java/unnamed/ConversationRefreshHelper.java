package unnamed;

import com.tencent.imsdk.TIMConversation;
import com.vallenix.android.im.logic.StrangerInfoManager;

import java.util.List;

/** What the stranger profiles do when conversations change. */
public class ConversationRefreshHelper {

    /** New conversations may bring users whose profiles aren't held yet. */
    public static void handleRefresh(StrangerInfoManager manager, List<TIMConversation> conversations) {
        manager.loadConversationProfiles();
    }
}
