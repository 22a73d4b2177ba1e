/*
 * Binds the media_player_view layout to typed fields: its ConstraintLayout root, two
 * RelativeLayout containers, cover and big-play images, a loading progress bar and a
 * DefaultVideoPlayerView. The inflate overloads inflate the layout and hand the root to bind. bind
 * casts the root, resolves six children by ID in a fixed order, and either returns a fully
 * populated binding or throws a NullPointerException naming the first missing ID. All fields are
 * final, so a binding keeps the same view objects for its whole life.
 */
package com.vallenix.android.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.video.DefaultVideoPlayerView;
import com.vallenix.android.videoplayer.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class MediaPlayerViewBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout rootValue;

    /**
     * Refers to the same object as rootValue, because bind passes the one cast root view for both
     * parameters.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final RelativeLayout videoContainer;

    @NonNull
    public final RelativeLayout videoController;

    @NonNull
    public final ImageView videoCover;

    @NonNull
    public final ProgressBar videoLoading;

    @NonNull
    public final ImageView videoPlayBig;

    @NonNull
    public final DefaultVideoPlayerView videoView;

    /**
     * Takes the views in field order with no checks of its own; callers outside bind must supply
     * the root twice if they mirror bind's result.
     */
    public MediaPlayerViewBinding(@NonNull ConstraintLayout rootValue,
            @NonNull ConstraintLayout rootContainer, @NonNull RelativeLayout videoContainer,
            @NonNull RelativeLayout videoController, @NonNull ImageView videoCover,
            @NonNull ProgressBar videoLoading, @NonNull ImageView videoPlayBig,
            @NonNull DefaultVideoPlayerView videoView) {
        this.rootValue = rootValue;
        this.rootContainer = rootContainer;
        this.videoContainer = videoContainer;
        this.videoController = videoController;
        this.videoCover = videoCover;
        this.videoLoading = videoLoading;
        this.videoPlayBig = videoPlayBig;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootValue;
    }

    @NonNull
    public static MediaPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument form with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards means parent must not
        // be null when attachToParent is true.
        View root = inflater.inflate(R.layout.media_player_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaPlayerViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of another type fails with
            // ClassCastException even when every child is present.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;
            id = R.id.video_container;
            // Each result is cast to its field's type; a view that has this ID but another class
            // throws ClassCastException rather than reaching the null check.
            RelativeLayout videoContainer = (RelativeLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.video_controller;
            RelativeLayout videoController = (RelativeLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoController == null) {
                break missingId;
            }

            id = R.id.video_cover;
            ImageView videoCover = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoCover == null) {
                break missingId;
            }

            id = R.id.video_loading;
            ProgressBar videoLoading = (ProgressBar) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoLoading == null) {
                break missingId;
            }

            id = R.id.video_play_big;
            ImageView videoPlayBig = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoPlayBig == null) {
                break missingId;
            }

            // The player view is checked last, so if both it and video_cover are absent the error
            // names video_cover, the earlier of the two.
            id = R.id.video_view;
            DefaultVideoPlayerView videoView = (DefaultVideoPlayerView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            return new MediaPlayerViewBinding((ConstraintLayout) rootView, rootContainer,
                    videoContainer, videoController, videoCover, videoLoading, videoPlayBig,
                    videoView);
        }
        // Turns the integer ID left from the failed step into a readable name such as one ending
        // in id/video_loading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
