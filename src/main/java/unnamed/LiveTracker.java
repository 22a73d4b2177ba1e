package unnamed;

import com.vallenix.android.business.ke.data.Episode;

/** Tracks the video screens' events with the episode's ids and the page's type and origin. */
public final class LiveTracker {

    public static Tracker newEvent(Episode episode, int pageType, int pageFrom) {
        Tracker tracker = Tracker.create().put("page_type", pageType).put("page_from", pageFrom);
        if (episode != null) {
            tracker.put("episode_id", episode.getId());
        }
        return tracker;
    }

    public static void track(Episode episode, String event, String elementContent, int pageType, int pageFrom) {
        Tracker tracker = newEvent(episode, pageType, pageFrom);
        if (elementContent != null) {
            tracker.put("element_content", elementContent);
        }
        tracker.track(event);
    }

    /** The room page opened: the course, the biz it was opened from and the page's origin ("from"). */
    public static void trackEnter(Episode episode, String kePrefix, int bizType, long bizId, boolean live,
                                  android.content.Intent intent) {
        Tracker tracker = newEvent(episode, live ? 1 : 2, 0).put("ke_prefix", kePrefix)
                .put("biz_type", bizType).put("biz_id", bizId);
        if (intent != null && intent.getStringExtra("from") != null) {
            tracker.put("from", intent.getStringExtra("from"));
        }
        tracker.track(live ? "fb_course_live_enter" : "fb_course_replay_enter");
    }
}
