package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The customer-service page's web client: each link the page opens goes first to the interceptor,
 * which keeps it out of the page by answering true, and the page's start and end go to the listener.
 */
public class KefuWebViewClient extends WebViewClient {

    public interface UrlInterceptor {
        boolean intercept(String url);
    }

    public interface PageListener {
        void onPageStarted(WebView view, String url);

        void onPageFinished(WebView view, String url);
    }

    public final Activity activity;
    private UrlInterceptor urlInterceptor;
    private PageListener pageListener;

    public KefuWebViewClient(Activity activity) {
        this.activity = activity;
    }

    public void setUrlInterceptor(UrlInterceptor urlInterceptor) {
        this.urlInterceptor = urlInterceptor;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return urlInterceptor != null && urlInterceptor.intercept(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (pageListener != null) {
            pageListener.onPageStarted(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (pageListener != null) {
            pageListener.onPageFinished(view, url);
        }
    }
}
