package unnamed;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.moment.post.LinkStatisticInfo;

/** Reports what is done with a post (opened, forwarded, shared, a link tapped, hidden, read). */
public final class PostStatistics {

    private static Tracker of(Post post, String pageId) {
        // A post without extend info is reported with reqId -1, as the like request sends it.
        long reqId = post.getExtendInfo() != null ? post.getExtendInfo().getReqId() : -1;
        return Tracker.create().put("post_id", post.getId()).put("req_id", reqId).put("page_id", pageId);
    }

    /** clickType 1 is the post itself, 2 its images. */
    public static void logPostClick(Post post, int clickType, String pageId, String source) {
        of(post, pageId).put("click_type", clickType).put("source", source).track("post_click");
    }

    public static void logClick(Post post, int clickType, String pageId, String source) {
        logPostClick(post, clickType, pageId, source);
    }

    public static void logForward(Post post, String pageId) {
        of(post, pageId).track("post_forward");
    }

    public static void logShare(Post post, String pageId) {
        of(post, pageId).track("post_share");
    }

    public static void logLinkClick(Post post, LinkStatisticInfo info, String pageId, String source) {
        of(post, pageId).put("link_source", info.getSource()).put("url", info.getUrl())
                .put("source", source).track("post_link_click");
    }

    public static void logStay(Post post, long duration, int stayType, String pageId, String source) {
        of(post, pageId).put("duration", duration).put("stay_type", stayType).put("source", source)
                .track("post_stay");
    }

    /** reason 3 hides the post, 5 hides its author. */
    public static void logUninterested(Post post, int reason) {
        of(post, null).put("reason", reason).track("post_uninterested");
    }
}
