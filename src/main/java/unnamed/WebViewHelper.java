package unnamed;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Sets a web view up for the app's hybrid pages: JavaScript, DOM storage, files and zoom.
 */
public class WebViewHelper {

    public WebViewHelper(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
    }
}
