package com.vallenix.android.im.data.group;

import com.vallenix.android.common.data.BaseData;

/** The user's state in one chat group, from the chat service: unread messages that @ the user. */
public class ImUserGroupSummary extends BaseData {
    private String groupId;
    private int unreadAtMeMessageCount;

    public String getGroupId() {
        return groupId;
    }

    public int getUnreadAtMeMessageCount() {
        return unreadAtMeMessageCount;
    }
}
