package unnamed;

import com.tencent.imsdk.TIMGroupTipsElem;

/** Told of group events (members joining or leaving, group changes). */
public interface GroupTipsListener {
    void onGroupTipsAdded(TIMGroupTipsElem elem);

    void onGroupTipsRemoved(TIMGroupTipsElem elem);

    void onGroupTipsUpdated(TIMGroupTipsElem elem);

    void onGroupTipsReceived(TIMGroupTipsElem elem);
}
