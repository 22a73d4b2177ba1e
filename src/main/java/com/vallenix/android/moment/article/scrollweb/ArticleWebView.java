/*
 * Hosts article HTML in a WebView that sizes its own height to the rendered content, so it can sit
 * inside a scrolling parent. loadArticle creates the handler and the delayed finish task, installs
 * the clients through setupWebView, and loads the URL. When a page finishes, the height is set
 * from content height times scale. A poll that runs every 100 ms for 60 seconds corrects any drift
 * above 20 px, and a 100 ms delayed task calls finishAdjustment once. Touch handling asks the
 * nearest scrollable ancestor to leave gestures to this view, and gives them back on overscroll.
 */
package com.vallenix.android.moment.article.scrollweb;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.log.logback.ExternalMarker;
import com.vallenix.android.webview.FbWebView;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ArticleChromeClient;
import unnamed.ArticleWebViewClient;
import unnamed.IntentHelper;
import unnamed.LogHolder;
import unnamed.Router;
import unnamed.RouteRequest;
import com.blankj.utilcode.util.ScreenUtils;
import unnamed.ServiceLocator;
import unnamed.StringUtils;
import unnamed.VideoContainer;
import unnamed.WebViewInitializer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ArticleWebView extends FbWebView {
    public static class ImageJsBridge {
        @JavascriptInterface
        public void enlarge(String imageUrl) {
        }
    }

    public static class AudioJsBridge {
        @JavascriptInterface
        public void play() {
        }

        @JavascriptInterface
        public void pause() {
        }

        @JavascriptInterface
        public void next(long orgId, long courseId) {
        }

        @JavascriptInterface
        public void prev(long orgId, long courseId) {
        }

        @JavascriptInterface
        public void playList(long orgId, long courseId) {
        }

        @JavascriptInterface
        public void setPlayRate(float rate) {
        }

        @JavascriptInterface
        public void setPlayMode(int playMode) {
        }

        @JavascriptInterface
        public void setProgress(int mSeconds) {
        }

        @JavascriptInterface
        public void toastVIP() {
        }

        @JavascriptInterface
        public void toastTimerList() {
        }
    }

    public static class LectureJsBridge {
        @JavascriptInterface
        public void jumpToLecture(String course, String lecture) {
        }
    }

    public static class PageStateJsBridge {

        @JavascriptInterface
        public void domReady() {
        }

        @JavascriptInterface
        public void renderEnd() {
        }
    }

    /**
     * Set only when an error is for the page's own URL; it stops onContentSettled from running.
     */
    public boolean loadFailed = false;
    /**
     * Last height applied to the view, in view pixels, which is content height times scale.
     */
    public float webHeight;
    /**
     * Makes finishAdjustment run once, and gates handleUrl.
     */
    public boolean adjustmentDone = false;
    /**
     * One entry per poll correction, written as JSON to the log in destroy.
     */
    public List<String> adjustHeightLog = new ArrayList<>();
    public VideoContainer videoContainer;
    /**
     * With 10, findScrollableParent checks at most 11 ancestors, at depth 10 down to 0.
     */
    public int scrollParentDepth = 10;
    public Disposable heightSubscription;
    /**
     * handler and scrollCheckTask are created in loadArticle, and rescheduleCheck uses them
     * without a null check, so loadArticle has to run before a page finishes.
     */
    public Handler handler;
    public Runnable scrollCheckTask;

    public ArticleWebView(Context context) {
        super(context);
    }

    public ArticleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArticleWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void destroy() {
        // Before the WebView is torn down, the pending finish task is cancelled and the height
        // poll is stopped, so neither touches a destroyed view.
        if (handler != null) {
            handler.removeCallbacks(scrollCheckTask);
        }
        if (heightSubscription != null && !heightSubscription.isDisposed()) {
            heightSubscription.dispose();
        }
        if (adjustHeightLog.size() > 0) {
            LogHolder.logger.info(ExternalMarker.create("moment"),
                    "adjust article content height: url = " + getUrl() + ", adjustHeightList = " + new Gson().toJson(adjustHeightLog));
        }
        super.destroy();
    }

    public float getWebHeight() {
        return webHeight;
    }

    public final void setContentHeight(float height) {
        ViewGroup.LayoutParams viewLp = getLayoutParams();
        // Rounds up so the view never cuts off a fraction, for example 1234.2 becomes 1235.
        viewLp.height = (int) Math.ceil(height);
        setLayoutParams(viewLp);
    }

    // 水平滚动
    public final boolean hasHorizontalScroll(View v) {
        return v.canScrollHorizontally(1) || v.canScrollHorizontally(-1);
    }

    // 垂直滚动
    public final boolean hasVerticalScroll(View v) {
        return v.canScrollVertically(1) || v.canScrollVertically(-1);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Once the content is clamped at an edge, the parent may intercept again, so the outer
        // container takes over the scroll.
        if (clampedX || clampedY) {
            ViewParent parent = findScrollableParent(this, scrollParentDepth);
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On press, this view claims the gesture from its scrollable ancestor until it
        // overscrolls.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = findScrollableParent(this, scrollParentDepth);
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(event);
    }

    // 重新计时，100ms 后执行延时任务
    public final void rescheduleCheck() {
        // Removing the task and posting it again is a debounce: the task runs only 100 ms after
        // the latest call, which comes from onPageFinished.
        handler.removeCallbacks(scrollCheckTask);
        handler.postDelayed(scrollCheckTask, 100L);
    }

    // 从 View 开始向上递归查找可以滚动的一个 parent
    public final ViewParent findScrollableParent(View target, int depth) {
        if (depth < 0) {
            return null;
        }
        ViewParent parent = target.getParent();
        if (parent == null) {
            return null;
        } else if (parent instanceof ViewGroup) {
            View group = (View) parent;
            // A CoordinatorLayout counts as scrollable even if it cannot scroll at the moment.
            if (hasHorizontalScroll(group) || hasVerticalScroll(group) || parent instanceof CoordinatorLayout) {
                return parent;
            }
            return findScrollableParent(group, depth - 1);
        } else {
            return null;
        }
    }

    public final void setupWebView(Callback callback) {
        setFocusable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of the WebView is on only in debug builds.
            setWebContentsDebuggingEnabled(FbAppConfig.getInstance().isDebug());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // onSetup runs before the clients are installed below, so any client the callback sets
        // there is replaced.
        if (callback != null) {
            callback.onSetup(this);
        }
        setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> onDownload(url, userAgent, contentDisposition, mimetype, contentLength));
        ArticleWebViewClient webViewClient = new ArticleWebViewClient(getContext()) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // 按内容高度调整 View 高度，并启动高度轮询检查
                float contentHeight = getContentHeight() * getScale();
                if (contentHeight > 0) {
                    webHeight = contentHeight;
                    setContentHeight(contentHeight);
                }
                // The poll is created once per view; later page finishes reuse it, even after its
                // 60 seconds have run out.
                if (heightSubscription == null) {
                    heightSubscription = createHeightChecker();
                }
                rescheduleCheck();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (callback != null) {
                    callback.onPageStarted();
                }
            }

            public void onReceivedError(WebView webView, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Only errors for the main page URL mark the load as failed; errors for
                // sub-resources are ignored.
                if (StringUtils.isEqual(webView.getUrl(), failingUrl)) {
                    loadFailed = true;
                }
            }

            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(webView, request, errorResponse);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (StringUtils.isEqual(webView.getUrl(), request.getUrl().toString())) {
                        loadFailed = true;
                    }
                }
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load.
                handler.cancel();
            }

            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (StringUtils.isEqual(webView.getUrl(), request.getUrl().toString())) {
                        loadFailed = true;
                    }
                }
            }
        };
        setWebViewClient(webViewClient);
        webViewClient.setUrlInterceptor(this::handleUrl);
        ArticleChromeClient chromeClient = new ArticleChromeClient();
        // videoContainer is read here, so setupVideoContainer must be called before loadArticle
        // for the chrome client to get it.
        chromeClient.setVideoContainer(videoContainer);
        setWebChromeClient(chromeClient);
    }

    public final Disposable createHeightChecker() {
        // A tick every 100 ms for 60 s gives about 600 checks; ticks are counted on the io
        // scheduler, but each check runs on the main thread because it touches the view.
        return Observable.interval(100, TimeUnit.MILLISECONDS)
            .take(60L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((aLong) -> checkContentHeight(100, aLong));
    }

    private void checkContentHeight(int checkInterval, Long delayTime) throws Exception {
        float contentHeight = getContentHeight() * getScale();
        // Small changes are ignored: with webHeight 1600, content 1610 gives a delta of 10 and no
        // change, while 1650 gives a delta of 50 and a resize.
        float delta = Math.abs(webHeight - contentHeight);
        if (contentHeight > 0 && delta > 20) {
            // The elapsed time is (tick + 1) × interval, so tick 4 logs 500ms.
            adjustHeightLog.add("curWebContentHeight:" + webHeight + ", contentHeight:" + contentHeight + ", delta:" + delta + ", delayTime:" + (delayTime + 1) * checkInterval + "ms");
            webHeight = contentHeight;
            setContentHeight(webHeight);
        }
    }

    private void onDownload(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Downloads are handed to IntentHelper.openUrl instead of being handled inside the view.
        IntentHelper.openUrl(getContext(), url);
    }

    private void onDelayElapsed(long checkDelayFromStart, Callback callback) {
        finishAdjustment(checkDelayFromStart, callback);
    }

    /**
     * synchronized plus the flag means only the first call goes on. That call always runs
     * onHeightAdjusted, and runs onContentSettled only if the main page did not fail.
     */
    public final synchronized void finishAdjustment(long checkDelayFromStart, Callback callback) {
        if (adjustmentDone) {
            return;
        }
        adjustmentDone = true;
        if (callback != null) {
            callback.onHeightAdjusted();
        }
        if (!loadFailed && callback != null) {
            callback.onContentSettled();
        }
    }

    private Boolean handleUrl(String url) {
        // Before adjustment finishes, the interceptor always answers false.
        if (!adjustmentDone) {
            return false;
        }
        // http and https URLs go to the in-app browser route; any other scheme goes to the
        // registered URL handler.
        if (URLUtil.isNetworkUrl(url)) {
            return Router.getInstance().open(getContext(), new RouteRequest.Builder()
                    .path("/browser")
                    .addParam("url", url)
                    .build());
        } else {
            return ServiceLocator.getInstance().getUrlHandler()
                    .handle(getContext(), url);
        }
    }

    public void setupVideoContainer(FbActivity activity, View videoContainerRoot, ViewGroup videoCustomContainer) {
        videoContainer = new VideoContainer(activity, videoContainerRoot, videoCustomContainer);
    }

    /**
     * @param url               要加载的url
     * @param callback          加载的回调
     * @param loadingViewCVShow 为 true 时先将高度设为屏幕高度的 2/3
     */
    public void loadArticle(long checkDelayFromStart, String url, Callback callback, boolean loadingViewCVShow) {
        // A no-argument Handler binds to the calling thread's Looper, so this must be called on a
        // looper thread such as the main thread.
        handler = new Handler();
        scrollCheckTask = () -> onDelayElapsed(checkDelayFromStart, callback);
        setupWebView(callback);
        WebViewInitializer.init(getContext());
        if (loadingViewCVShow) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // Gives a placeholder height before content loads, for example 2400 × 2 / 3 = 1600 on
            // a 2400 px screen.
            layoutParams.height = ScreenUtils.getScreenHeight() * 2 / 3;
            setLayoutParams(layoutParams);
        }
        loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(this, url);
    }

    /**
     * onSetup runs during setup and onPageStarted on every page start. onHeightAdjusted and then
     * onContentSettled run at most once.
     */
    public interface Callback {

        void onSetup(WebView webView);

        void onPageStarted();

        void onContentSettled();

        void onHeightAdjusted();
    }
}
