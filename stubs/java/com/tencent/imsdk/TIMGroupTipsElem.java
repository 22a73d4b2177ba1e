// Stand-in for the instant-messaging SDK (no registry serves it): a group event (join, quit, change).
package com.tencent.imsdk;

public class TIMGroupTipsElem extends TIMElem {
    private final String groupId;

    public TIMGroupTipsElem(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
