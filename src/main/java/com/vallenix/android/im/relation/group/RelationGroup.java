package com.vallenix.android.im.relation.group;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.im.relation.conversition.RelationGroupFriend;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the user's contacts, from the chat service: its name, member count, whether it may
 * be deleted, and (after loading) its friends; expanded is the list's own state.
 */
public class RelationGroup extends BaseData {
    private int id;
    private String group;
    private int friendsCount;
    private boolean canDelete;
    private boolean selected;
    private transient boolean expanded;
    private transient List<RelationGroupFriend> groupFriends = new ArrayList<>();

    public RelationGroup(RelationGroup other) {
        id = other.id;
        group = other.group;
        friendsCount = other.friendsCount;
        canDelete = other.canDelete;
        selected = other.selected;
        expanded = other.expanded;
        groupFriends = other.groupFriends;
    }

    public int getId() {
        return id;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public int getFriendsCount() {
        return friendsCount;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    /** For a contact's group list: whether the contact is in this group. */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<RelationGroupFriend> getGroupFriends() {
        return groupFriends == null ? new ArrayList<>() : groupFriends;
    }

    public void setGroupFriends(List<RelationGroupFriend> groupFriends) {
        this.groupFriends = groupFriends;
    }
}
