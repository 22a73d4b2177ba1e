package unnamed;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.function.Function;

/** The web client of an article page: a link is first offered to the interceptor, which may open it itself. */
public class ArticleWebViewClient extends WebViewClient {
    public final Context context;
    private Function<String, Boolean> urlInterceptor;

    public ArticleWebViewClient(Context context) {
        this.context = context;
    }

    public void setUrlInterceptor(Function<String, Boolean> urlInterceptor) {
        this.urlInterceptor = urlInterceptor;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Boolean handled = urlInterceptor != null ? urlInterceptor.apply(url) : null;
        return handled != null && handled;
    }
}
