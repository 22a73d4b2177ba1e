/*
 * Models a client extra on a post, parsed from JSON into a type string, a jump URL and a raw JSON
 * payload. The payload is kept as a JsonObject until a caller asks for it as a specific class with
 * getPayload. The nested payload classes share icon, title, description and action title through
 * BasePayload. The TYPE_ constants are the type values that other code compares getType against.
 */
package com.vallenix.android.moment.post.data;

import com.vallenix.android.common.data.BaseData;
import com.google.gson.JsonObject;

import java.util.List;

import unnamed.JsonUtils;

public class ClientExtra extends BaseData {
    public static final String TYPE_CHECK_IN = "checkIn";
    public static final String TYPE_STUDY_ROOM = "studyRoom";
    public static final String TYPE_SHUATIBAN = "shuatiban";
    public static final String TYPE_JINGPINBAN = "jingpinban";

    private String type;
    private String jumpUrl;
    private JsonObject payload;

    public String getJumpUrl() {
        return this.jumpUrl;
    }

    /**
     * Returns null when there is no payload. Otherwise it turns the stored JsonObject back into
     * JSON text and parses that into clazz on every call. Nothing here checks that clazz fits the
     * stored type.
     */
    public <T> T getPayload(Class<T> clazz) {
        if (this.payload == null) return null;
        return JsonUtils.fromJson(this.payload.toString(), clazz);
    }

    public String getType() {
        return this.type;
    }

    /**
     * Any exception thrown while parsing is caught and turned into null, so bad input and a failed
     * parse look the same to callers.
     */
    public static ClientExtra from(String json) {
        try {
            return JsonUtils.fromJson(json, ClientExtra.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static class BasePayload extends BaseData {
        private String icon;
        private String title;
        private String desc;
        private String actionTitle;

        public String getIcon() {
            return this.icon;
        }

        public String getTitle() {
            return this.title;
        }

        public String getDesc() {
            return this.desc;
        }

        public String getActionTitle() {
            return this.actionTitle;
        }
    }

    public static class CampCheckInPayload extends BasePayload {}

    public static class StudyRoomPayload extends BasePayload {
        private long vodId;
        private String vodUrl;

        public long getVodId() {
            return this.vodId;
        }

        public String getVodUrl() {
            return this.vodUrl;
        }
    }

    public static class CampShuatibanPayload extends BasePayload {}

    public static class JingpinbanPayload extends BasePayload {
        private float score;
        private String classTitle;
        private List<String> tags;

        public float getScore() {
            return this.score;
        }

        /**
         * classTitle is the only payload field with a setter, so it is the only one that can be
         * changed after parsing.
         */
        public void setClassTitle(String classTitle) {
            this.classTitle = classTitle;
        }

        public List<String> getTags() {
            return this.tags;
        }

        public String getClassTitle() {
            return this.classTitle;
        }
    }
}
