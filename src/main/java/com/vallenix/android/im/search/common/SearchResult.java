/*
 * Search response holding two sections, friends and message groups, each with a total and a list.
 * Both item types share a name, an avatar and an identify, which each subtype builds differently:
 * a friend from its user id and a message group from its receiver. The list getters return an
 * empty list when a section or its list is missing, so callers can loop without null checks.
 */
package com.vallenix.android.im.search.common;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.im.data.message.MessageLocatorExt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchResult extends BaseData {

    private ResultData<Friend> friends;
    private ResultData<MessageGroup> messages;

    /**
     * When data is missing, each call returns a new empty list, so adding to it does not change
     * this result.
     */
    public List<? extends SearchItem> getFriendItems() {
        return friends == null || friends.datas == null ? new ArrayList<>() : friends.datas;
    }

    public ResultData<Friend> getFriends() {
        return friends;
    }

    public List<? extends SearchItem> getMessageGroupItems() {
        return messages == null || messages.datas == null ? new ArrayList<>() : messages.datas;
    }

    public ResultData<MessageGroup> getMessages() {
        return messages;
    }

    public static class SearchItem extends BaseData {

        private String itemName;
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public String getItemName() {
            return itemName;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        /**
         * The base type returns an empty identify, and the subtypes override it.
         */
        public String getIdentify() {
            return "";
        }
    }
    public static class Friend extends SearchItem {
        private int userId;
        private Location location;

        @Override
        public String getIdentify() {
            // For example, userId 42 gives "42".
            return String.valueOf(userId);
        }

        public int getUserId() {
            return userId;
        }

        public String getFrom() {
            // Returns an empty string when no location is present.
            return location == null ? "" : location.name;
        }

        public static class Location extends BaseData {
            private String name;
        }
    }

    public static class MessageGroup extends SearchItem implements Serializable {
        private List<MessageLocatorExt> messages;
        private int conversationType;
        private long conversationId;
        private int count;
        private int receiver;

        public long getConversationId() {
            return conversationId;
        }

        public int getConversationType() {
            return conversationType;
        }

        public int getCount() {
            return count;
        }

        @Override
        public String getIdentify() {
            // Built from the receiver rather than from conversationId.
            return String.valueOf(receiver);
        }

        public List<MessageLocatorExt> getMessages() {
            return messages;
        }

        public int getReceiver() {
            return receiver;
        }

        /**
         * Type 2 counts as C2C and 1 as a group, so any other value is neither.
         */
        public boolean isC2C() {
            return conversationType == 2;
        }

        public boolean isGroup() {
            return conversationType == 1;
        }
    }

    /**
     * total is stored separately from datas and is not computed from the list.
     */
    public static class ResultData<T extends SearchItem> extends BaseData {

        private int total;
        private List<T> datas;

        public List<T> getDatas() {
            return datas;
        }

        public int getTotal() {
            return total;
        }
    }
}
