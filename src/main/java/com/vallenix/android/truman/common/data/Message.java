/*
 * Models one chat message: its sender, trimmed text, timestamp, a message type from the
 * MESSAGE_TYPE_ values, and an at-mention mode with its target users. The sender getters cope with
 * a missing user, and isAtSomebody decides whether a given user id is mentioned.
 */
package com.vallenix.android.truman.common.data;

import java.util.List;

import unnamed.CollectionUtils;

public class Message {
    public static final int MESSAGE_TYPE_NORMAL = 0;
    public static final int MESSAGE_TYPE_TOP = 1;
    public static final int MESSAGE_TYPE_ADMIN = 2;

    public static final int AT_FEATURE_SOMEBODY = 1;
    public static final int AT_FEATURE_ALL = 2;

    private long message_id;
    private UserInfo user;
    private long timestamp;
    private String chat_message;
    private int message_type;

    private int at_feature;
    private List<UserInfo> at_target_users;

    public String getContent() {
        return chat_message.trim();
    }

    public long getId() {
        return message_id;
    }

    public int getMessageType() {
        return message_type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public UserInfo getUser() {
        return user;
    }

    /**
     * With no user, these sender getters return an empty string or 0 instead of throwing.
     */
    public String getUserAvatar() {
        return user != null ? user.getAvatar() : "";
    }

    public int getUserId() {
        return user != null ? user.getId() : 0;
    }

    public String getUserName() {
        return user != null ? user.getName() : "";
    }

    public int getUserType() {
        return user != null ? user.getType() : 0;
    }

    /**
     * AT_FEATURE_ALL matches any id, and AT_FEATURE_SOMEBODY matches only ids in at_target_users;
     * for example, targets 5 and 7 give true for 7 and false for 9. Any other mode, or an empty
     * target list, gives false.
     */
    public boolean isAtSomebody(int userId) {
        switch (at_feature) {
            case AT_FEATURE_SOMEBODY:
                if (CollectionUtils.isEmpty(at_target_users)) {
                    return false;
                }
                for (UserInfo userInfo : at_target_users) {
                    if (userInfo.getId() == userId) {
                        return true;
                    }
                }
                break;
            case AT_FEATURE_ALL:
                return true;
            default:
        }
        return false;
    }

    public void setContent(String content) {
        this.chat_message = content;
    }

    public void setMessageType(int messageType) {
        this.message_type = messageType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    /**
     * new String(byte[]) decodes the bytes with the platform default charset.
     */
    public void setContent(byte[] buf) {
        chat_message = new String(buf);
    }
}
