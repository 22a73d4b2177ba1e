/*
 * Static helpers that keep room rosters as plain lists: users, speakers, groups, and the member
 * list inside a GroupInfo. Every lookup and removal matches on the integer returned by getId().
 * The add and join methods refuse an entry whose id is already present, so a list changed only
 * through these methods holds at most one entry per id. The lists belong to the caller and are
 * changed in place; only the lookups return anything, and they return the stored element itself or
 * null. No locking is done, so callers sharing a list across threads must synchronise around these
 * calls.
 */
package com.vallenix.android.truman.common.utils;

import com.vallenix.android.truman.common.data.GroupInfo;
import com.vallenix.android.truman.common.data.GroupUserInfo;
import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.common.data.UserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CollectionUtils;

public class RoomInfoUtil {

    /**
     * True exactly when getUserFromList finds a match, so it has that method's empty-list and
     * first-match behaviour.
     */
    public static boolean isUserInList(List<UserInfo> users, int userId) {
        return getUserFromList(users, userId) != null;
    }

    /**
     * True exactly when getSpeakerFromList finds a match, with the same empty-list and first-match
     * behaviour.
     */
    public static boolean isSpeakerInList(List<Speaker> speakers, int userId) {
        return getSpeakerFromList(speakers, userId) != null;
    }

    /**
     * Returns the first element whose id matches. Returns null when
     * CollectionUtils.isEmpty(users) is true or no id matches.
     */
    public static UserInfo getUserFromList(List<UserInfo> users, int userId) {
        if (CollectionUtils.isEmpty(users)) {
            return null;
        }
        // The linear scan stops at the first match, so if a list somehow held two entries with id
        // 7, the earlier one would be returned.
        for (UserInfo userInfo : users) {
            if (userInfo.getId() == userId) {
                return userInfo;
            }
        }
        return null;
    }

    /**
     * Does nothing when the list is null or already holds an entry with the same id. In the second
     * case the existing entry is kept, not replaced, so any newer fields in userInfo are dropped.
     */
    public static void addUserToList(List<UserInfo> users, UserInfo userInfo) {
        if (users == null) {
            return;
        }
        // An empty list cannot hold a duplicate, so the element is appended without scanning.
        if (users.size() == 0) {
            users.add(userInfo);
            return;
        }

        for (UserInfo user : users) {
            if (user.getId() == userInfo.getId()) {
                return;
            }
        }
        users.add(userInfo);
    }

    /**
     * Removes every entry with the id, not only the first: ids [3, 5, 3] with userId 3 leave [5].
     */
    public static void removeUserFromList(List<UserInfo> users, int userId) {
        if (CollectionUtils.isEmpty(users)) {
            return;
        }

        // Iterator.remove is used because removing through the list inside a for-each loop would
        // throw ConcurrentModificationException. A list that does not support removal throws
        // UnsupportedOperationException here.
        Iterator<UserInfo> iterator = users.iterator();
        while (iterator.hasNext()) {
            UserInfo next = iterator.next();
            if (next.getId() == userId) {
                iterator.remove();
            }
        }
    }

    public static Speaker getSpeakerFromList(List<Speaker> speakers, int userId) {
        if (CollectionUtils.isEmpty(speakers)) {
            return null;
        }
        for (Speaker speaker : speakers) {
            if (speaker.getId() == userId) {
                return speaker;
            }
        }
        return null;
    }

    /**
     * Same rules as addUserToList: a null list is ignored, and the first entry for an id wins.
     */
    public static void addSpeakerToList(List<Speaker> speakers, Speaker speaker) {
        if (speakers == null) {
            return;
        }
        if (speakers.size() == 0) {
            speakers.add(speaker);
            return;
        }

        for (Speaker other : speakers) {
            if (other.getId() == speaker.getId()) {
                return;
            }
        }
        speakers.add(speaker);
    }

    /**
     * Removes all speakers with the id, through the iterator, for the same reason as
     * removeUserFromList.
     */
    public static void removeSpeakerFromList(List<Speaker> speakers, int userId) {
        if (CollectionUtils.isEmpty(speakers)) {
            return;
        }

        Iterator<Speaker> iterator = speakers.iterator();
        while (iterator.hasNext()) {
            Speaker next = iterator.next();
            if (next.getId() == userId) {
                iterator.remove();
            }
        }
    }

    public static GroupInfo getGroupFromList(List<GroupInfo> groupInfos, int groupId) {
        if (CollectionUtils.isEmpty(groupInfos)) {
            return null;
        }
        for (GroupInfo groupInfo : groupInfos) {
            if (groupInfo.getId() == groupId) {
                return groupInfo;
            }
        }
        return null;
    }

    /**
     * Deletes every group whose id equals groupId, not just the first.
     */
    public static void removeGroupFromList(List<GroupInfo> groupInfos, int groupId) {
        if (CollectionUtils.isEmpty(groupInfos)) {
            return;
        }

        Iterator<GroupInfo> iterator = groupInfos.iterator();
        while (iterator.hasNext()) {
            GroupInfo next = iterator.next();
            if (next.getId() == groupId) {
                iterator.remove();
            }
        }
    }

    /**
     * Adds groupUserInfo unless a member with its id is already present; nothing happens if either
     * argument is null.
     */
    public static void joinGroup(GroupInfo groupInfo, GroupUserInfo groupUserInfo) {
        if (groupInfo == null || groupUserInfo == null) {
            return;
        }
        if (CollectionUtils.isEmpty(groupInfo.getMembers())) {
            // When the member list is empty, it is replaced on the group by a new ArrayList
            // holding only this member, so the list stored afterwards can be appended to by later
            // calls.
            List<GroupUserInfo> members = new ArrayList<>();
            members.add(groupUserInfo);
            groupInfo.setMembers(members);
            return;
        }

        for (GroupUserInfo user : groupInfo.getMembers()) {
            if (user.getId() == groupUserInfo.getId()) {
                return;
            }
        }
        groupInfo.getMembers().add(groupUserInfo);
    }

    /**
     * Compares GroupUserInfo ids with a UserInfo id, so both types must use the same id values.
     * Every matching member is removed.
     */
    public static void quitGroup(GroupInfo groupInfo, UserInfo userInfo) {
        if (groupInfo == null || userInfo == null) {
            return;
        }
        Iterator<GroupUserInfo> iterator = groupInfo.getMembers().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == userInfo.getId()) {
                iterator.remove();
            }
        }
    }
}
