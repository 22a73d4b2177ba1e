/*
 * Represents a room event by type, action and a raw extra string whose shape depends on the type.
 * The lottery, episode card and recommend lecture getters each parse extra into their own class
 * only when the type matches, and they cache the result in payloadObj, which all three share.
 * BszxRoomEvent adds exercise and QA actions plus two timestamps.
 */
package com.vallenix.android.truman.common.data;

import unnamed.JsonUtils;
import com.google.gson.annotations.SerializedName;

public class RoomEvent {

    public static final int TYPE_INTERVIEW_JAM_QUESTION = 1;

    public static final int TYPE_BSZX = 3;

    public static final int TYPE_LOTTERY = 4;
    public static final int TYPE_GRAPH_CUTTING = 5;
    public static final int TYPE_RECOMMEND_LECTURE = 6;
    public static final int TYPE_EPISODE_CARD = 7;
    public static final int TYPE_COOK = 9;


    public static final int ACTION_INTERVIEW_JAM_OPEN = 1;


    public int type;
    public int action;
    public String extra;

    /**
     * transient keeps Gson from reading or writing this cache, which holds whichever payload was
     * parsed first.
     */
    public transient Object payloadObj;

    /**
     * Returns the cached payload if it is already LotteryData. Otherwise it parses extra only for
     * TYPE_LOTTERY with a non-null extra and stores the result, so later calls skip parsing; any
     * other type gives null.
     */
    public LotteryData getLottery() {
        if (payloadObj instanceof LotteryData) {
            return (LotteryData) payloadObj;
        }
        if (type == TYPE_LOTTERY && extra != null) {
            payloadObj = JsonUtils.getDeserializer().fromJson(extra, LotteryData.class);
            return (LotteryData) payloadObj;
        }
        return null;
    }

    /**
     * Follows the same pattern as getLottery, keyed on TYPE_EPISODE_CARD. A type 4 event returns
     * null here even when payloadObj holds a LotteryData.
     */
    public EpisodeCard getEpisodeCard() {
        if (payloadObj instanceof EpisodeCard) {
            return (EpisodeCard) payloadObj;
        }
        if (type == TYPE_EPISODE_CARD && extra != null) {
            payloadObj = JsonUtils.getDeserializer().fromJson(extra, EpisodeCard.class);
            return (EpisodeCard) payloadObj;
        }
        return null;
    }

    public RecommendLectureInfo getRecommendInfo() {
        if (payloadObj instanceof RecommendLectureInfo) {
            return (RecommendLectureInfo) payloadObj;
        }
        if (type == TYPE_RECOMMEND_LECTURE && extra != null) {
            payloadObj = JsonUtils.getDeserializer().fromJson(extra, RecommendLectureInfo.class);
            return (RecommendLectureInfo) payloadObj;
        }
        return null;
    }

    public static class LotteryData {
        public static final int STATUS_START = 0;
        public static final int STATUS_END = 1;
        public static final int STATUS_RESULT = 2;

        public long activityItemId;
        public long activityId;
        public int status;
    }

    // type 7
    public static class EpisodeCard {
        private int id;

        public int getId() {
            return id;
        }
    }

    public static class RecommendLectureInfo {
        private long contentId;
        private int contentType;

        public long getContentId() {
            return contentId;
        }

        public int getContentType() {
            return contentType;
        }
    }

    public static class BszxRoomEvent extends RoomEvent {
        public static final int ACTION_EXERCISE = 1;
        public static final int ACTION_QA = 2;

        public static final String EXTRA_EXERCISE_SEND = "1";

        public static final String EXTRA_EXERCISE_RECEIVE = "2";

        /**
         * The JSON field lapsed_time is read into elapsedTime.
         */
        @SerializedName("lapsed_time")
        public long elapsedTime;

        @SerializedName("happened_time")
        public long happenedTime;
    }
}
