package com.vallenix.android.business.moment.auido;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.vallenix.android.business.moment.bean.Article;

/**
 * The floating bar of the article audio: it shows, in the container it is attached to, the title
 * of the article whose audio plays, and hides the container while none does.
 */
public class FloatingAudioViewManager {

    private ViewGroup container;
    private TextView titleView;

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
            return;
        }
        if (titleView == null) {
            titleView = new TextView(container.getContext());
            titleView.setSingleLine(true);
            container.addView(titleView);
        }
        titleView.setText(article.getTitle());
        container.setVisibility(View.VISIBLE);
    }
}
