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
}
