/*
 * Identity of a room user: a type code from the USER_TYPE_ constants, a display name, an avatar
 * and a pipe-separated location. The getters derive the city from the location and fall back to
 * the id for the name, so neither getCity nor getName returns null.
 */
package com.vallenix.android.truman.common.data;

import unnamed.StringUtils;

public class UserInfo {

    public static final int USER_TYPE_UNKNOWN = 0;
    /**
     * 1	老师
     */
    public static final int USER_TYPE_TEACHER = 1;
    /**
     * 2	学生
     */
    public static final int USER_TYPE_STUDENT = 2;
    /**
     * 3	管理员
     */
    public static final int USER_TYPE_ADMIN = 3;
    /**
     * 4	全局助理
     */
    public static final int USER_TYPE_ASSISTANT_GLOBAL = 4;

    /**
     * 14	分组助理
     */
    public static final int USER_TYPE_ASSISTANT_GROUP = 14;

    /**
     * 15	学生互动屏
     */
    public static final int USER_TYPE_STUDENT_INTERACTIVE_SCREEN = 15;

    private int id;
    private int type;

    private String name;
    private String avatar;
    private String location;
    private long entryTime;

    public String getAvatar() {
        return avatar;
    }

    /**
     * Splits location on '|', which is escaped because split takes a regex, and returns the second
     * part. For example, "A|B|C" gives "B", while "A" or an empty location gives "".
     */
    public String getCity() {
        if (StringUtils.isEmpty(getLocation())) {
            return "";
        }
        String[] locations = getLocation().split("\\|");
        if (locations.length > 1) {
            return locations[1];
        }
        return "";
    }

    public long getEntryTime() {
        return entryTime;
    }

    public int getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    /**
     * A null or empty name falls back to the id as text; for example, id 42 gives "42".
     */
    public String getName() {
        return name != null && !name.isEmpty() ? name : id + "";
    }

    public int getType() {
        return type;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEntryTime(long entryTime) {
        this.entryTime = entryTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Delegates to the four-argument constructor with a null avatar.
     */
    public UserInfo(int id, int type, String name) {
        this(id, type, name, null);
    }

    public UserInfo(int id, int type, String name, String avatar) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.avatar = avatar;
    }

    public UserInfo() {
    }
}
