/*
 * Holds one keyed attribute: a string key, its string value, three timestamps, and an action code
 * that says whether the entry was updated or deleted. The KEY_ constants are the known key
 * strings, and SCREEN_DISPLAY_VIDEO is one known value for the screen display key.
 */
package com.vallenix.android.truman.common.data;

public class BizAttr {
    public final static String KEY_SCREEN_DISPLAY = "screen_display";
    public final static String KEY_READY_USER_LIST = "readyUserList";
    public static final String KEY_ROOM_STAGE = "roomStage";
    public static final String KEY_LARGE_SCREEN_INFO = "largeScreenInfo";

    public final static int ACTION_UPDATE = 1;
    public final static int ACTION_DELETE = 2;

    public static final int SCREEN_DISPLAY_VIDEO = 1;

    /**
     * The constructor never sets action, user or room_id, and they have no setters, so they read
     * as 0, null and 0 unless something else fills them.
     */
    private int action;
    public long create_time;
    public long update_time;
    public long lapsed_time;
    public String key;
    public String value;
    private UserInfo user;
    private int room_id;

    public BizAttr(String key, String value, long create_time, long update_time, long lapsed_time) {
        this.key = key;
        this.value = value;
        this.create_time = create_time;
        this.update_time = update_time;
        this.lapsed_time = lapsed_time;
    }

    public int getAction() {
        return action;
    }

    public long getCreateTime() {
        return create_time;
    }

    public String getKey() {
        return key;
    }

    public long getLapsedTime() {
        return lapsed_time;
    }

    public int getRoomId() {
        return room_id;
    }

    public long getUpdateTime() {
        return update_time;
    }

    public UserInfo getUser() {
        return user;
    }

    public String getValue() {
        return value;
    }
}
