/*
 * Holds the article detail fragment layout's views, typed as the app's own view classes where the
 * layout uses them. inflate inflates without attaching, optionally adds the root to parent, and
 * passes it to bind. bind finds each child by id under the root and casts it. The binding keeps no
 * other state; getRoot returns the root FrameLayout for use as the fragment's view.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.business.moment.auido.FloatingAudioView;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.comment.CommentActionsView;
import com.vallenix.android.moment.home.feed.signin.FloatTaskView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for moment_article_detail_fragment: the detail view's container, the comment bar, the
 * audio bar, the reading task's float and the video containers.
 */
public final class MomentArticleDetailFragmentBinding implements RootViewProvider {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout detailContainer;
    /**
     * Typed as CommentActionsView, so callers can use its bind methods directly to fill the
     * comment bar.
     */
    @NonNull
    public final CommentActionsView commentActions;
    @NonNull
    public final FloatingAudioView floatingAudioView;
    @NonNull
    public final FloatTaskView taskGuideView;
    @NonNull
    public final FrameLayout videoContainer;
    @NonNull
    public final FrameLayout videoFullContainer;

    public MomentArticleDetailFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout detailContainer, @NonNull CommentActionsView commentActions,
            @NonNull FloatingAudioView floatingAudioView, @NonNull FloatTaskView taskGuideView,
            @NonNull FrameLayout videoContainer, @NonNull FrameLayout videoFullContainer) {
        this.rootView = rootView;
        this.detailContainer = detailContainer;
        this.commentActions = commentActions;
        this.floatingAudioView = floatingAudioView;
        this.taskGuideView = taskGuideView;
        this.videoContainer = videoContainer;
        this.videoFullContainer = videoFullContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentArticleDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, the call returns the inflated root itself rather than parent, so bind
        // receives the view it casts.
        View root = inflater.inflate(R.layout.moment_article_detail_fragment, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentArticleDetailFragmentBinding bind(@NonNull View rootView) {
        // Each cast requires the layout to use these exact classes at these ids; a mismatch throws
        // ClassCastException when bind runs.
        return new MomentArticleDetailFragmentBinding((FrameLayout) rootView,
                (FrameLayout) ViewFinder2.findChildViewById(rootView, R.id.detail_container),
                (CommentActionsView) ViewFinder2.findChildViewById(rootView, R.id.comment_actions),
                (FloatingAudioView) ViewFinder2.findChildViewById(rootView, R.id.floating_audio_view),
                (FloatTaskView) ViewFinder2.findChildViewById(rootView, R.id.task_guide_view),
                (FrameLayout) ViewFinder2.findChildViewById(rootView, R.id.video_container),
                (FrameLayout) ViewFinder2.findChildViewById(rootView, R.id.video_full_container));
    }
}
