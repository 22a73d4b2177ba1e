package com.vallenix.android.im.group.notice;

/** How many of a group's notices the user hasn't read. */
public class NoticeUnreadCount {
    private int unReadCount;

    public int getUnReadCount() {
        return unReadCount;
    }
}
