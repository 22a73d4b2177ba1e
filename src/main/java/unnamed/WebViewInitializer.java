package unnamed;

import android.content.Context;
import android.webkit.CookieManager;

/** Readies the app's web views once: they keep the cookies that the pages set. */
public class WebViewInitializer {
    private static boolean initialized;

    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        CookieManager.getInstance().setAcceptCookie(true);
        initialized = true;
    }
}
