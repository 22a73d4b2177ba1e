/*
 * Holds a discussion group's id, name and member list; id and name have only getters, while the
 * member list can be replaced through its setter.
 */
package com.vallenix.android.truman.common.data;

import java.util.List;

/** A discussion group of the room and its members. */
public class GroupInfo {
    private int id;
    private String name;
    private List<GroupUserInfo> members;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<GroupUserInfo> getMembers() {
        return members;
    }

    public void setMembers(List<GroupUserInfo> members) {
        this.members = members;
    }
}
