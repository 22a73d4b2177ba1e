package unnamed;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * Readies the web stack before a page loads: cookies are taken, so the pages keep their session.
 */
public final class WebLoader {

    private WebLoader() {
    }

    public static void prepare(Context context) {
        CookieManager.getInstance().setAcceptCookie(true);
    }
}
