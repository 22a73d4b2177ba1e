package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a URL: a route of the app through Router, any other web address in the browser.
 */
public final class UrlJumper {

    public static boolean open(Context context, String url) {
        if (context == null || url == null || url.isEmpty()) {
            return false;
        }
        if (Router.getInstance().open(context, url)) {
            return true;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
