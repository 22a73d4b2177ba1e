/*
 * Carries a room id, a type and a data string that decodes to a map of Integer keys to Long
 * values.
 */
package com.vallenix.android.truman.common.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import unnamed.JsonUtils;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.Map;

public class RoomExtraInfo {

    @SerializedName("room_id")
    public int roomId;

    public int type;

    private String data;
    private Map<Integer, Long> userDurationMap;

    @Nullable
    public Map<Integer, Long> getUserDurationMap() {
        // Parses data on every call and overwrites userDurationMap; null or empty data gives an
        // immutable empty map instead of null.
        if (TextUtils.isEmpty(data)) {
            userDurationMap = Collections.emptyMap();
        } else {
            userDurationMap = JsonUtils.fromJson(data,
                    new TypeToken<Map<Integer, Long>>() {
                    }.getType());
        }
        return userDurationMap;
    }
}
