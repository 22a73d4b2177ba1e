/*
 * Each method sends one named statistics event with the course type and episode id as key-value
 * pairs; errors also carry an event string, and buffering start and end go out as separate events.
 */
package unnamed;

/** Logs a green room's playback errors and the stalls of its video. */
public final class LiveSessionTracker {

    public static void trackError(int courseType, long episodeId, String event) {
        StatisticsLogger.logEvent("live_play_error", "course_type", courseType, "episode_id", episodeId,
                "event", event);
    }

    public static void trackBufferingStart(int courseType, long episodeId) {
        StatisticsLogger.logEvent("live_buffering_start", "course_type", courseType, "episode_id", episodeId);
    }

    public static void trackBufferingEnd(int courseType, long episodeId) {
        StatisticsLogger.logEvent("live_buffering_end", "course_type", courseType, "episode_id", episodeId);
    }
}
