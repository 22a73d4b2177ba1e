package unnamed;

import android.os.SystemClock;

import com.vallenix.android.business.moment.bean.Post;

/**
 * Times how long a post's images were viewed: handle starts when the image viewer opens for the
 * post, onResult logs the time when the viewer returns (request 1902).
 */
public class PostActionHelper {
    public Post post;
    public String pageId;
    public String reserve;
    public long startTime;

    public void handle(Post post, String pageId, String reserve) {
        this.post = post;
        this.pageId = pageId;
        this.reserve = reserve;
        this.startTime = SystemClock.elapsedRealtime();
    }

    public void onResult() {
        if (post == null) {
            return;
        }
        Tracker.create()
                .put("id", post.getId())
                .put("duration", SystemClock.elapsedRealtime() - startTime)
                .put("pageId", pageId)
                .put("reserve", reserve)
                .track("fb_post_images_view");
        post = null;
    }
}
