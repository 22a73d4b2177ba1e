package unnamed;

import com.tencent.imsdk.TIMGroupTipsElem;
import com.vallenix.android.im.logic.StrangerInfoManager;

/** What a listener does with a group event it receives. */
public class GroupTipsHelper {

    /** A received event changes the group. */
    public static void onGroupTipsReceived(GroupTipsListener listener, TIMGroupTipsElem elem) {
        listener.onGroupTipsUpdated(elem);
    }

    /** A member who joins may be a stranger: the group's profiles are fetched again. */
    public static void handleMemberJoin(StrangerInfoManager manager, TIMGroupTipsElem elem) {
        manager.fetchProfile(elem.getGroupId());
    }

    /** A changed group may show other members: its profiles are fetched again. */
    public static void handleGroupInfoChanged(StrangerInfoManager manager, TIMGroupTipsElem elem) {
        manager.fetchProfile(elem.getGroupId());
    }
}
