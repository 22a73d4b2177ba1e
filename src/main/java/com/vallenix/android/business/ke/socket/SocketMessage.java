/*
 * Models a socket message as a type string plus a raw JSON payload. It also holds constants for
 * known type values and a helper that serialises any type and payload into the same two-key JSON
 * shape.
 */
package com.vallenix.android.business.ke.socket;

import com.vallenix.android.common.data.BaseData;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import unnamed.JsonUtils;

/**
 * 消息体
 */
public class SocketMessage extends BaseData {
    public static final String TYPE_SMART_PEN_EXERCISE = "TIKU_EXERCISE";
    public static final String TYPE_SMART_PEN_QUICK_QUESTION = "QUICK_QUESTION";

    public static final String TYPE_MNMS_EXERCISE = "EXERCISE";
    public static final String TYPE_INTERVIEW_JAM = "INTERVIEW_JAM";

    public static final String TYPE_COIN_GET = "POINTS";
    /**
     * 消息类型
     */
    public String type;

    /**
     * 消息内容
     */
    public JsonElement payload;

    /**
     * 统一的消息体
     */
    public static String encode(String type, Object payload) {
        // Keying the map by type and payload gives the encoded JSON the same field names this
        // class reads.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("payload", payload);
        return JsonUtils.toJson(map);
    }
}
