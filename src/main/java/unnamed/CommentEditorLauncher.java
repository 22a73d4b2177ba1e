package unnamed;

import android.app.Activity;

import com.vallenix.android.business.moment.bean.CommunityInfo;
import com.vallenix.android.moment.comment.CommentParam;

/**
 * Opens the comment editor for a result (it answers RESULT_OK with the new comment, or 10001 with
 * the target id when the text was kept as a draft), and the pages that a search suggestion leads to.
 */
public class CommentEditorLauncher {

    public static boolean startForResult(Activity activity, CommentParam param, int requestCode) {
        RouteRequest request = new RouteRequest.Builder()
                .url("/moment/comment/add/small_mode")
                .param("commentParam", param)
                .requestCode(requestCode)
                .build();
        return Router.getInstance().open(activity, request);
    }

    public static boolean launch(Activity activity, CommentParam param, int requestCode) {
        return startForResult(activity, param, requestCode);
    }

    /** Opens the comment editor; callback gets what it answers (RESULT_OK with the comment). */
    public static void launch(androidx.activity.ComponentActivity activity, CommentParam param,
            androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> callback) {
        new ActivityLauncher(activity).launchRoute(activity, new RouteRequest.Builder()
                .url("/moment/comment/add/small_mode")
                .param("commentParam", param)
                .build(), callback);
    }

    /** Opens the long (rich) post editor for a result; it answers RESULT_OK with the post as JSON. */
    public static boolean launch(Activity activity, CommunityInfo communityInfo, long campCommunityId, String pageId,
            int requestCode) {
        return Router.getInstance().open(activity, new RouteRequest.Builder().url("/moment/post/rich/create")
                .param("communityInfo", communityInfo).param("campCommunityId", campCommunityId)
                .param("pageId", pageId).requestCode(requestCode).build());
    }

    /** Opens the post editor of a hot query; from names where the user came from. */
    public static boolean launchHotQuery(Activity activity, long hotQueryId, String from) {
        return Router.getInstance().open(activity, new RouteRequest.Builder().url("/moment/hotsearch/post/create")
                .param("hotSearchId", hotQueryId).param("from", from).build());
    }

    /** Opens a topic's page; from names where the user came from. */
    public static boolean launchTopic(Activity activity, long topicId, String from) {
        return Router.getInstance().open(activity, new RouteRequest.Builder().url("/moment/topic/" + topicId)
                .param("from", from).build());
    }
}
