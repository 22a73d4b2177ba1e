package unnamed;

import java.util.Map;

/** Reports how a solution video played: a failure before its first frame, and a retry that played. */
public class VideoPlayEventReporter {

    public static void reportError(Map<String, String> params) {
        track(params, "fb_video_play_error");
    }

    public static void reportRecovered(Map<String, String> params) {
        track(params, "fb_video_play_recovered");
    }

    private static void track(Map<String, String> params, String event) {
        Tracker tracker = Tracker.create();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            tracker.put(entry.getKey(), entry.getValue());
        }
        tracker.track(event);
    }
}
