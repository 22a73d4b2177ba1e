/*
 * Base for article detail views. Subclasses provide the web view, related view, refresh container
 * and list, and this class builds shared behaviour on them. init hooks the view into the host's
 * lifecycle and installs a one-shot layout listener that calls scrollToTop when a scroll target id
 * is set. loadArticle starts both the web page and the related list from the article id. Playback
 * rate changes are pushed into the page as JavaScript.
 */
package com.vallenix.android.moment.article.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.moment.article.scrollweb.ArticleWebView;
import com.vallenix.android.moment.home.zhaokao.gonggao.related.GongGaoRelatedView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import androidx.lifecycle.LifecycleOwner;
import unnamed.ChatBarHost;
import unnamed.DeviceBrand;
import unnamed.ValueCallback2;

public abstract class BaseArticleDetailView extends FbLinearLayout implements ChatBarHost {
    /**
     * Set through setOnScrollListener; the subclass feeds it scroll distances and skips it while
     * it is null.
     */
    public ValueCallback2<Integer> onScrollListener;
    public boolean initialScrollDone = false;
    /**
     * Only whether this is above zero is checked here; the id is not used to pick a position.
     */
    public long scrollTargetId;

    public BaseArticleDetailView(Context context) {
        super(context);
    }

    public BaseArticleDetailView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BaseArticleDetailView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Static accessors expose the scroll state fields outside the instance; the setter returns the
     * value it stored.
     */
    public static long getScrollTargetId(BaseArticleDetailView view) {
        return view.scrollTargetId;
    }

    public static boolean isInitialScrollDone(BaseArticleDetailView view) {
        return view.initialScrollDone;
    }

    public static boolean setInitialScrollDone(BaseArticleDetailView view, boolean initialScrollDone) {
        view.initialScrollDone = initialScrollDone;
        return initialScrollDone;
    }

    public abstract ArticleWebView getArticleWebView();

    public abstract GongGaoRelatedView getGongGaoRelatedView();

    public abstract PtrFrameLayout getPtrFrameLayout();

    public abstract RecyclerView getRecyclerView();

    public abstract void scrollToTop();

    public void disablePullToRefresh() {
        // Turns off both the view itself and its pull-to-refresh mode.
        getPtrFrameLayout().setEnabled(false);
        getPtrFrameLayout().setPullToRefresh(false);
    }

    public void setScrollTargetId(long scrollTargetId) {
        this.scrollTargetId = scrollTargetId;
    }

    public void postPlaybackRate(float rate) {
        // Posting to the web view queues the update on the UI thread, behind work already pending
        // on that view.
        getArticleWebView().post(() -> updatePlaybackRate(rate));
    }

    private void updatePlaybackRate(float rate) {
        // With rate 1.5 the script calls onPlayRateChange('1.5'). The call is guarded by a check
        // for hybridAudioListener, so pages that lack it ignore the script.
        String format = String.format("javascript:if (window['hybridAudioListener']) hybridAudioListener.onPlayRateChange('%s');", Float.valueOf(rate));
        WebView articleWebView = getArticleWebView();
        articleWebView.loadUrl(format);
        // After the web view runs it, the same script is also passed to the tracking helper.
        SensorsDataAutoTrackHelper.loadUrl2(articleWebView, format);
    }

    @Override
    public void init(Context context, LayoutInflater layoutInflater, AttributeSet attributeSet) {
        super.init(context, layoutInflater, attributeSet);
        // Only an LifecycleOwner registers the lifecycle handlers. With any other context, pause,
        // resume and destroy never reach the web view from here.
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
        }
        // Only on that brand at API level 22 is the list drawn with a software layer.
        if (DeviceBrand.isVivo() && Build.VERSION.SDK_INT == 22) {
            getRecyclerView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        getRecyclerView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Fires on every layout pass until the flag is set, and waits for at least two
                // list children before scrolling. With an id of 0 or less the listener never acts
                // and stays registered.
                if (scrollTargetId > 0 && getRecyclerView().getChildCount() >= 2 && !initialScrollDone) {
                    getRecyclerView().post(() -> {
                        scrollOnce();
                    });
                }
            }

            // After scrollToTop, the flag blocks further posts and the listener removes itself, so
            // the scroll happens once.
            private void scrollOnce() {
                scrollToTop();
                initialScrollDone = true;
                getRecyclerView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

        });
    }

    public void loadArticle(FbActivity context, Article article, String jsBridge, ArticleWebView.Callback callback, boolean isWebLogin) {
        // The page and the related list are both keyed by the article id; jsBridge, callback and
        // isWebLogin go to the web view.
        getArticleWebView().loadArticle(article.getId(), jsBridge, callback, isWebLogin);
        getGongGaoRelatedView().loadRelated(article.getId());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        getArticleWebView().onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        getArticleWebView().onResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Destroys the web view when the owner is destroyed; this handler is registered only if
        // the context was a LifecycleOwner.
        getArticleWebView().destroy();
    }

    public void setOnScrollListener(ValueCallback2<Integer> valueCallback2) {
        onScrollListener = valueCallback2;
    }

    public void setupVideoContainer(FbActivity activity, View progress, ViewGroup container) {
        getArticleWebView().setupVideoContainer(activity, progress, container);
    }
}
