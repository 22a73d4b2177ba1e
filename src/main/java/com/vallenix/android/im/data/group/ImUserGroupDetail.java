package com.vallenix.android.im.data.group;

import java.util.List;

/** The user's state in a chat group: the @-me messages not read yet. */
public class ImUserGroupDetail {
    private List<ImMessage> unreadAtMeMessages;

    public List<ImMessage> getUnreadAtMeMessages() {
        return unreadAtMeMessages;
    }
}
