/*
 * Shows a post in the article web view and links the web view to the hosting screen's lifecycle.
 * loadPost registers this view as an observer when the context is a LifecycleOwner, loads the
 * article by the post's id and logs an event for the post. After that, the host's pause, resume
 * and destroy events are passed on to the web view's onPause, onResume and destroy.
 */
package com.vallenix.android.moment.post.detail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.moment.article.scrollweb.ArticleWebView;
import com.vallenix.android.moment.post.richpost.logevent.LogEventLogic;

import androidx.lifecycle.LifecycleOwner;
import unnamed.ChatBarHost;

public class PostDetailRichView extends ArticleWebView implements ChatBarHost {

    public PostDetailRichView(Context context) {
        super(context);
    }

    public PostDetailRichView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostDetailRichView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadPost(Post post,
                         String jump,
                         ArticleWebView.Callback callback,
                         boolean imagePreviewEnabled,
                         String shareResCodeSuffix) {
        // Removing before adding keeps repeated loadPost calls from registering this view twice.
        // Only an LifecycleOwner host forwards lifecycle events.
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
            ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
        }
        // Only the post's id reaches the article loader, so the content is looked up by id and not
        // taken from the Post object.
        super.loadArticle(post.getId(), jump, callback, imagePreviewEnabled);
        LogEventLogic.log(post, shareResCodeSuffix);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onHostDestroy() {
        // This only runs if loadPost registered the view with a lifecycle host; otherwise nothing
        // here calls destroy.
        destroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onHostPause() {
        onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onHostResume() {
        onResume();
    }
}
