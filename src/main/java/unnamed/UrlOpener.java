package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a URL to the apps outside (the system browser); false when none takes it.
 */
public final class UrlOpener {

    private UrlOpener() {
    }

    public static boolean open(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
