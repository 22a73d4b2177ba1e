package com.vallenix.android.im;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

/** What a page outside the chat asks of the IM conversations: how many messages of a group are unread. */
public class IMMessageManager {
    private static final IMMessageManager INSTANCE = new IMMessageManager();

    public static IMMessageManager getInstance() {
        return INSTANCE;
    }

    /** Hands the group's unread count to the callback. */
    public void fetchUnreadCount(String groupId, UnreadCountCallback callback) {
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        callback.onUnreadCount(conversation != null ? conversation.getUnreadMessageNum() : 0);
    }

    public interface UnreadCountCallback {
        boolean onUnreadCount(long unreadCount);
    }
}
