package unnamed;

/**
 * Tracks clicks on and exposures of a lecture page's elements, with the page source, the lecture and (when not
 * -1) the episode.
 */
public class TrackingHelper {

    public static void trackClick(String source, String lectureTitle, long lectureId, long episodeId, String element) {
        track("lecture.click", source, lectureTitle, lectureId, episodeId, element);
    }

    public static void trackExposure(String source, String lectureTitle, long lectureId, long episodeId, String element) {
        track("lecture.exposure", source, lectureTitle, lectureId, episodeId, element);
    }

    public static void trackLastWatchClick(String source, String lectureTitle, long lectureId, Long episodeId, String element) {
        track("lecture.click", source, lectureTitle, lectureId, episodeId != null ? episodeId : -1L, element);
    }

    /** A lecture page was shown, opened from the named page (from). */
    public static void trackPageView(String source, String lectureTitle, long lectureId, String episodeId, String from) {
        Tracker tracker = Tracker.create()
                .put("source", source)
                .put("lecture_title", lectureTitle)
                .put("lecture_id", lectureId)
                .put("from", from);
        if (episodeId != null) {
            tracker.put("episode_id", episodeId);
        }
        tracker.track("lecture.page_view");
    }

    private static void track(String event, String source, String lectureTitle, long lectureId, long episodeId, String element) {
        Tracker tracker = Tracker.create()
                .put("source", source)
                .put("lecture_title", lectureTitle)
                .put("lecture_id", lectureId)
                .put("element", element);
        if (episodeId != -1L) {
            tracker.put("episode_id", episodeId);
        }
        tracker.track(event);
    }
}
