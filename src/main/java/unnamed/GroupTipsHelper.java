package unnamed;

import com.tencent.imsdk.TIMGroupTipsElem;
import com.vallenix.android.im.chat.input.InputRender;
import com.vallenix.android.im.logic.StrangerInfoManager;
import com.vallenix.android.im.logic.UserInfoManager;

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

    /** The user joined (again): the chat's input opens. */
    public static void onMemberJoin(InputRender render, TIMGroupTipsElem elem) {
        if (elem.getUserList().contains(UserInfoManager.getInstance().getUserId())) {
            render.updateShutUpState("", 0);
        }
    }

    /** The user left the group: the chat's input closes. */
    public static void onMemberQuit(InputRender render, TIMGroupTipsElem elem) {
        if (elem.getUserList().contains(UserInfoManager.getInstance().getUserId())) {
            render.updateShutUpState("你已退出该群", -1);
        }
    }

    /** The user was removed from the group: the chat's input closes. */
    public static void onMemberKicked(InputRender render, TIMGroupTipsElem elem) {
        if (elem.getUserList().contains(UserInfoManager.getInstance().getUserId())) {
            render.updateShutUpState("你已被移出该群", -1);
        }
    }
}
