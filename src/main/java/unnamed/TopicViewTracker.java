package unnamed;

import com.vallenix.android.moment.topic.Topic;

/**
 * Logs the taps on a list's topic cards.
 */
public final class TopicViewTracker {

    private TopicViewTracker() {
    }

    public static void reportClick(Topic topic, int clickType, String pageId) {
        Tracker.create().put("id", topic.getId()).put("clickType", clickType).put("pageId", pageId).track("fb_topic_click");
    }
}
