package unnamed;

import android.app.Activity;

import com.vallenix.android.moment.comment.CommentParam;

/**
 * Opens the comment editor for a result: it answers RESULT_OK with the new comment, or 10001 with
 * the target id when the text was kept as a draft.
 */
public class CommentEditorLauncher {

    public static boolean startForResult(Activity activity, CommentParam param, int requestCode) {
        RouteRequest request = new RouteRequest.Builder()
                .url("/moment/comment/add/small_mode")
                .param("commentParam", param)
                .requestCode(requestCode)
                .build();
        return Router2.getInstance().open(activity, request);
    }

    public static boolean launch(Activity activity, CommentParam param, int requestCode) {
        return startForResult(activity, param, requestCode);
    }
}
