package unnamed;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.moment.home.feed.RecommendViewModel;
import com.vallenix.android.moment.topic.Topic;

/**
 * Logs a feed card's event (such as a banner card's exposure) with the feed it was shown in and
 * the item's id.
 */
public class FeedLogger {

    public static void logPost(String event, int tabType, Post post) {
        log(event, tabType, "post", post.getId());
    }

    public static void logArticle(String event, int tabType, Article article) {
        log(event, tabType, "article", article.getId());
    }

    public static void logTopic(String event, int tabType, Topic topic) {
        log(event, tabType, "topic", topic.getId());
    }

    private static void log(String event, int tabType, String type, long id) {
        Tracker.create()
                .put("source", RecommendViewModel.getFeedSource(tabType))
                .put("type", type)
                .put("id", id)
                .track(event);
    }
}
