/*
 * Lets the screen decide which links the web view opens and hear when pages start and finish. Both
 * shouldOverrideUrlLoading overloads end in the string version, which checks the activity first
 * and then the url handler. Page events reach the Callback after the platform's own handling.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.function.Function;

/**
 * The app's web view client: hands each link to the url handler first (true: it took the link)
 * and tells the callback when a page starts and finishes.
 */
public class BaseWebViewClient extends WebViewClient {

    public interface Callback {
        void onPageStarted(WebView view, String url);

        void onPageFinished(WebView view, String url);
    }

    private final Activity activity;
    private Function<String, Boolean> urlHandler;
    private Callback callback;

    public BaseWebViewClient(Activity activity) {
        this.activity = activity;
    }

    public void setUrlHandler(Function<String, Boolean> urlHandler) {
        this.urlHandler = urlHandler;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Once the activity is finishing, every link is reported as handled, so the web view opens
        // nothing more.
        if (activity.isFinishing()) {
            return true;
        }
        // With no handler, or one that returns false or null, the web view loads the link itself.
        // Boolean.TRUE.equals keeps a null result from being unboxed.
        return urlHandler != null && Boolean.TRUE.equals(urlHandler.apply(url));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (callback != null) {
            callback.onPageStarted(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (callback != null) {
            callback.onPageFinished(view, url);
        }
    }
}
