package unnamed;

import com.tencent.imsdk.TIMGroupTipsElem;

/**
 * Told of group events (members joining or leaving, group changes). A listener takes the events it
 * needs: a received event is handed on as a whole (onGroupTips) and by its kind (a member joined,
 * quit or was removed).
 */
public interface GroupTipsListener {
    default void onGroupTipsAdded(TIMGroupTipsElem elem) {
    }

    default void onGroupTipsRemoved(TIMGroupTipsElem elem) {
    }

    default void onGroupTipsUpdated(TIMGroupTipsElem elem) {
    }

    default void onGroupTipsReceived(TIMGroupTipsElem elem) {
        onGroupTips(elem);
        switch (elem.getTipsType()) {
            case Join:
                onMemberJoin(elem);
                break;
            case Quit:
                onMemberQuit(elem);
                break;
            case Kick:
                onMemberKicked(elem);
                break;
            default:
                break;
        }
    }

    default void onGroupTips(TIMGroupTipsElem elem) {
    }

    default void onMemberJoin(TIMGroupTipsElem elem) {
    }

    default void onMemberQuit(TIMGroupTipsElem elem) {
    }

    default void onMemberKicked(TIMGroupTipsElem elem) {
    }
}
