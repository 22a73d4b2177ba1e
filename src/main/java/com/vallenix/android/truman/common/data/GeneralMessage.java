/*
 * Carries a typed message for a room, with its sender, its text and the user ids it targets;
 * messageType takes one of the TYPE_ values.
 */
package com.vallenix.android.truman.common.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeneralMessage {

    public static final int TYPE_POP_NOTICE = 1;
    public static final int TYPE_POP_WARN = 2;
    public static final int TYPE_POP_ERROR = 3;
    public static final int TYPE_CHAT_WARN = 4;


    public static final int TYPE_CHAT_SYS = 4;
    // 厨房课程实时数据
    public static final int TYPE_COOK_INFO_SYNC = 5;


    @SerializedName("room_id")
    public int roomId;

    public UserInfo user;

    @SerializedName("message_type")
    public int messageType;

    public String message;

    @SerializedName("target_user_ids")
    public List<Integer> targetUserIds;
}
