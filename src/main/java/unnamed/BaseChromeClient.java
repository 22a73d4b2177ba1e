package unnamed;

import android.webkit.WebChromeClient;

/**
 * The app's chrome client: the base of the browser's own clients, holding the page's hook.
 */
public class BaseChromeClient extends WebChromeClient {
    protected WebHook hook;

    public void setHook(WebHook hook) {
        this.hook = hook;
    }
}
