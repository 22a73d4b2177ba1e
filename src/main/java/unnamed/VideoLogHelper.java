/*
 * Builds string-keyed marker maps for video playback, WebRTC, memory and screenshot events and
 * sends each to LogHolder.externalLogger through ExternalMarker.create with a category name.
 * Failure and error events go out at error level; the rest, such as successes, exercise results
 * and memory notices, go at debug level. The categories used are webrtc_video, mp4_video,
 * webrtc_sdk_on_error and video_memory. Most methods build a fresh HashMap per call; the load
 * success and failure methods pass the caller's map straight through.
 */
package unnamed;

import com.vallenix.android.log.logback.ExternalMarker;
import com.vallenix.android.module.video.play.common.ketangexercise.data.KeTangExercise;
import com.vallenix.android.module.video.play.common.ketangexercise.statistics.Statistics;

import java.util.HashMap;
import java.util.Map;

public final class VideoLogHelper {
    /**
     * Numbers are stored through String.valueOf, so an id of 42 becomes "42"; the JSON string is
     * stored unchanged under room_info_json.
     */
    public static void logBigSpeakerNull(long episodeId, int largeUid, String JsonStr){
        Map<String, String> marker = new HashMap<>();
        marker.put("episode_id", String.valueOf(episodeId));
        marker.put("large_uid", String.valueOf(largeUid));
        marker.put("room_info_json", JsonStr);
        LogHolder.externalLogger.error(ExternalMarker.create("webrtc_video", marker),"big speaker is null");
    }

    public static void logEnterRoomFailed(boolean isLive, long episodeId){
        Map<String, String> marker = new HashMap<>();
        // play_type is "live" when isLive is true and "offline" otherwise; success and failure use
        // the same keys and differ only in level and message.
        marker.put("play_type", isLive ? "live" : "offline");
        marker.put("episode_id", String.valueOf(episodeId));
        LogHolder.externalLogger.error(ExternalMarker.create("webrtc_video", marker),"video enter room failed");
    }

    public static void logEnterRoomSuccess(boolean isLive, long episodeId){
        Map<String, String> marker = new HashMap<>();
        marker.put("play_type", isLive ? "live" : "offline");
        marker.put("episode_id", String.valueOf(episodeId));
        LogHolder.externalLogger.debug(ExternalMarker.create("webrtc_video", marker),"video enter room success");
    }

    public static void logExerciseResult(KeTangExercise exercise){
        Map<String, String> marker = new HashMap<>();
        // The exercise is serialized with JsonUtils.toJson, so the whole object travels as a
        // single marker value.
        marker.put("exercise", JsonUtils.toJson(exercise));
        LogHolder.externalLogger.debug(ExternalMarker.create("webrtc_video", marker),"GetExerciseResult Success");
    }

    public static void logStatisticsResult(Statistics statistics){
        Map<String, String> marker = new HashMap<>();
        // Same pattern as logExerciseResult, with the statistics object as JSON under its own key.
        marker.put("statistics", JsonUtils.toJson(statistics));
        LogHolder.externalLogger.debug(ExternalMarker.create("webrtc_video", marker),"GetStatisticsResult Success");
    }

    public static void logWebrtcLoadFailed(Map<String, String> map){
        // The caller's map is handed to the marker as is, so its keys and values are whatever the
        // caller built.
        LogHolder.externalLogger.error(ExternalMarker.create("webrtc_video", map),"video load data failed");
    }

    public static void logWebrtcLoadSuccess(Map<String, String> map){
        LogHolder.externalLogger.debug(ExternalMarker.create("webrtc_video", map),"video load data success");
    }

    public static void logMp4LoadFailed(Map<String, String> map){
        // Mirrors the WebRTC load pair but under the mp4_video category, at error level here and
        // debug level in the success method.
        LogHolder.externalLogger.error(ExternalMarker.create("mp4_video", map),"mp4 load data failed");
    }

    public static void logMp4LoadSuccess(Map<String, String> map){
        LogHolder.externalLogger.debug(ExternalMarker.create("mp4_video", map),"mp4 load data success");
    }

    public static void logMp4Error(long episodeId, String msg){
        Map<String, String> marker = new HashMap<>();
        marker.put("episode_id", String.valueOf(episodeId));
        // msg is stored as given; a null message becomes a null map value.
        marker.put("error_message", msg);
        LogHolder.externalLogger.error(ExternalMarker.create("mp4_video", marker),"Mp4PlayerView onError");
    }

    public static void logMp4Prepared(long episodeId){
        Map<String, String> marker = new HashMap<>();
        marker.put("episode_id", String.valueOf(episodeId));
        LogHolder.externalLogger.debug(ExternalMarker.create("mp4_video", marker),"mp4 prepared");
    }

    public static void logWebrtcSdkError(long episodeId, int errorCode){
        Map<String, String> marker = new HashMap<>();
        marker.put("episode_id", String.valueOf(episodeId));
        marker.put("error_code", String.valueOf(errorCode));
        // SDK errors and unknown errors share the webrtc_sdk_on_error category and key set and are
        // told apart only by the message text.
        LogHolder.externalLogger.error(ExternalMarker.create("webrtc_sdk_on_error", marker),"onError");
    }

    public static void logUnknownError(long episodeId, int errorCode){
        Map<String, String> marker = new HashMap<>();
        marker.put("episode_id", String.valueOf(episodeId));
        marker.put("error_code", String.valueOf(errorCode));
        LogHolder.externalLogger.error(ExternalMarker.create("webrtc_sdk_on_error", marker),"Unknown onError");
    }

    public static void logLowMemory(String activityName, boolean isAppInForeground, long episodeId, long currProgressSeconds){
        Map<String, String> marker = new HashMap<>();
        marker.put("activity_name", activityName);
        // The foreground flag is logged as the text "true" or "false".
        marker.put("is_app_foreground", String.valueOf(isAppInForeground));
        marker.put("episode_id", String.valueOf(episodeId));
        marker.put("curr_progress_seconds", String.valueOf(currProgressSeconds));
        LogHolder.externalLogger.debug(ExternalMarker.create("video_memory", marker),"onLowMemory");
    }

    public static void logStudentEndExercise(String type){
        Map<String, String> marker = new HashMap<>();
        marker.put("type", type);
        LogHolder.externalLogger.debug(ExternalMarker.create("webrtc_video", marker),"OnStudentEndExercise");
    }

    public static void logTrimMemory(int level, String activityName, boolean isAppInForeground, long episodeId, long currProgressSeconds){
        Map<String, String> marker = new HashMap<>();
        // level is the raw trim-level integer written as decimal text; the other keys match
        // logLowMemory so both events can be compared.
        marker.put("level", String.valueOf(level));
        marker.put("activity_name", activityName);
        marker.put("is_app_foreground", String.valueOf(isAppInForeground));
        marker.put("episode_id", String.valueOf(episodeId));
        marker.put("curr_progress_seconds", String.valueOf(currProgressSeconds));
        LogHolder.externalLogger.debug(ExternalMarker.create("video_memory", marker),"onTrimMemory");
    }

    public static void logScreenshotException(String exceptionMessage, int cacheWidth, int cacheHeight){
        Map<String, String> marker = new HashMap<>();
        // ScreenshotUtils passes 0, 0 when no cache size is known and the bitmap's real size when
        // copying it throws.
        marker.put("video_exception_msg", exceptionMessage);
        marker.put("video_drawing_cache_width", String.valueOf(cacheWidth));
        marker.put("video_drawing_cache_height", String.valueOf(cacheHeight));
        LogHolder.externalLogger.error(ExternalMarker.create("webrtc_video", marker),"screenshot exception");
    }
}
