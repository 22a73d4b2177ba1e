// Stand-in for the instant-messaging SDK (no registry serves it): a group event (join, quit, change).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupTipsElem extends TIMElem {
    private final String groupId;

    private final TIMGroupTipsType tipsType;
    private final List<String> userList;

    public TIMGroupTipsElem(String groupId) {
        this(groupId, TIMGroupTipsType.ModifyGroupInfo, new ArrayList<>());
    }

    public TIMGroupTipsElem(String groupId, TIMGroupTipsType tipsType, List<String> userList) {
        this.groupId = groupId;
        this.tipsType = tipsType;
        this.userList = userList;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    /** The users the event is about. */
    public List<String> getUserList() {
        return userList;
    }

    public String getGroupId() {
        return groupId;
    }
}
