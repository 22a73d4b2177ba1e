/*
 * Read-only snapshot of a room's exercise state, mapped by Gson from snake_case JSON keys. status
 * is compared against the two STATUS_ constants, and the answer sheet is read from either of two
 * keys.
 */
package com.vallenix.android.truman.common.data;

import com.google.gson.annotations.SerializedName;

public class TrumanShuaTiRoomInfo {

    public final static int STATUS_IN_EXERCISE = 0;
    public final static int STATUS_NOT_IN_EXERCISE = 1;

    //房间号
    @SerializedName("room_id")
    private long roomId;

    //当前做题状态 0 -- 做题中 1 -- 非做题态
    private int status;

    //练习开始时间
    @SerializedName("cur_exercise_start_time")
    private long exerciseStartTime;

    //练习时长单位秒
    @SerializedName("cur_exercise_duration_in_sec")
    private int exerciseDuration;

    // 剩余做题时间
    @SerializedName("cur_exercise_time_left_in_sec")
    private int exerciseTimeRemain;

    /**
     * Gson accepts either key when reading and writes the first one when serializing.
     */
    @SerializedName(value = "cur_sheet_info", alternate = "tiku_sheet_info")
    private TrumanZixiRoomInfo.SheetInfo sheetInfo;

    public int getExerciseDuration() {
        return exerciseDuration;
    }

    public long getExerciseStartTime() {
        return exerciseStartTime;
    }

    public int getExerciseTimeRemain() {
        return exerciseTimeRemain;
    }

    public long getRoomId() {
        return roomId;
    }

    public TrumanZixiRoomInfo.SheetInfo getSheetInfo() {
        return sheetInfo;
    }

    public int getStatus() {
        return status;
    }
}
