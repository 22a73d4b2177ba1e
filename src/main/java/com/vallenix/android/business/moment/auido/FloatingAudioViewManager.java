package com.vallenix.android.business.moment.auido;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.vallenix.android.business.moment.bean.Article;

/**
 * The floating bar of the article audio: it shows, in the container it is attached to, the title
 * of the article whose audio plays and a close that stops it, and hides the container while none does.
 */
public class FloatingAudioViewManager {

    private ViewGroup container;
    private TextView titleView;
    private OnVisibilityChangedListener visibilityChangedListener;

    /** Told whether the bar shows, each time it is shown or hidden. */
    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(boolean visible);
    }

    public void setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        visibilityChangedListener = listener;
    }

    public void attach(Activity activity, Lifecycle lifecycle, ViewGroup container) {
        this.container = container;
        // Back on screen, the bar follows what played meanwhile.
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                restore();
            }
        });
        restore();
    }

    /** Shows the bar again for the article that is current, or hides it when there is none. */
    public void restore() {
        if (container == null) {
            return;
        }
        Article article = AudioPlayController.getInstance().getCurrentArticle();
        if (article == null) {
            container.setVisibility(View.GONE);
            notifyVisibility(false);
            return;
        }
        if (titleView == null) {
            titleView = new TextView(container.getContext());
            titleView.setSingleLine(true);
            container.addView(titleView);
            TextView close = new TextView(container.getContext());
            close.setText("关闭");
            close.setOnClickListener(v -> close());
            container.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }
        titleView.setText(article.getTitle());
        container.setVisibility(View.VISIBLE);
        notifyVisibility(true);
    }

    /** The bar's close: the audio stops, and the bar hides. */
    private void close() {
        AudioPlayController.getInstance().stop();
        restore();
        for (Callback callback : callbacks) {
            callback.onClose();
        }
    }

    private void notifyVisibility(boolean visible) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(visible);
        }
        for (Callback callback : callbacks) {
            if (visible) {
                callback.onShow();
            } else {
                callback.onHide();
            }
        }
    }

    /** What a page does when the bar shows or hides, closes, or changes the speed. */
    public interface Callback {
        void onShow();

        void onHide();

        void onClose();

        void onSpeedChanged(float rate);
    }

    private final java.util.List<Callback> callbacks = new java.util.ArrayList<>();

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /** attach, for a page of the given type (0: an article, 1: a prime lecture's article). */
    public void init(Activity activity, Lifecycle lifecycle, ViewGroup container, int type) {
        attach(activity, lifecycle, container);
    }
}
