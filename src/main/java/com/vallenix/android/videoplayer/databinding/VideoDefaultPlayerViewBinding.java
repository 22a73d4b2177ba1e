/*
 * Binds the video_default_player_view layout to a ConstraintLayout root and thirteen typed
 * children: a StyledPlayerView for playback, a bottom LinearLayout bar and a top RelativeLayout
 * bar, back, fullscreen, play and cover images, a progress seek bar, current-time, total-time and
 * title text views, an SVGAImageView for loading and a RoundCornerButton for speed. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up the thirteen children one
 * at a time in a fixed order; the first lookup that returns null ends the search and yields a
 * NullPointerException naming that ID, while success casts the root and builds the binding. Every
 * field is final and set once in the constructor.
 */
package com.vallenix.android.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.ui.RoundCornerButton;
import com.vallenix.android.videoplayer.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VideoDefaultPlayerViewBinding implements RootViewProvider {
    /**
     * The inflated root, returned by getRoot typed as ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootValue;

    /**
     * Filled from the view whose ID is R.id.video, not an ID matching the field name, so renaming
     * that ID in the layout must be mirrored in bind.
     */
    @NonNull
    public final StyledPlayerView videoPlayer;

    @NonNull
    public final ImageView videoBack;

    @NonNull
    public final LinearLayout videoBarBottom;

    @NonNull
    public final ImageView videoBarFullscreen;

    @NonNull
    public final ImageView videoBarPlay;

    @NonNull
    public final SeekBar videoBarProgress;

    @NonNull
    public final TextView videoBarTimeCurr;

    @NonNull
    public final TextView videoBarTimeTotal;

    @NonNull
    public final RelativeLayout videoBarTop;

    @NonNull
    public final ImageView videoCover;

    /**
     * An SVGAImageView from the svgaplayer library; bind throws ClassCastException if the view
     * with ID video_loading has any other class.
     */
    @NonNull
    public final SVGAImageView videoLoading;

    @NonNull
    public final RoundCornerButton videoSpeed;

    @NonNull
    public final TextView videoTitle;

    public VideoDefaultPlayerViewBinding(@NonNull ConstraintLayout rootValue,
            @NonNull StyledPlayerView videoPlayer, @NonNull ImageView videoBack,
            @NonNull LinearLayout videoBarBottom, @NonNull ImageView videoBarFullscreen,
            @NonNull ImageView videoBarPlay, @NonNull SeekBar videoBarProgress,
            @NonNull TextView videoBarTimeCurr, @NonNull TextView videoBarTimeTotal,
            @NonNull RelativeLayout videoBarTop, @NonNull ImageView videoCover,
            @NonNull SVGAImageView videoLoading, @NonNull RoundCornerButton videoSpeed,
            @NonNull TextView videoTitle) {
        this.rootValue = rootValue;
        this.videoPlayer = videoPlayer;
        this.videoBack = videoBack;
        this.videoBarBottom = videoBarBottom;
        this.videoBarFullscreen = videoBarFullscreen;
        this.videoBarPlay = videoBarPlay;
        this.videoBarProgress = videoBarProgress;
        this.videoBarTimeCurr = videoBarTimeCurr;
        this.videoBarTimeTotal = videoBarTimeTotal;
        this.videoBarTop = videoBarTop;
        this.videoCover = videoCover;
        this.videoLoading = videoLoading;
        this.videoSpeed = videoSpeed;
        this.videoTitle = videoTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Narrows the RootViewProvider return type to ConstraintLayout so callers need no cast.
        return rootValue;
    }

    @NonNull
    public static VideoDefaultPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment the root has no container layout params until a
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoDefaultPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to derive layout params; attaching is done by the branch below
        // rather than by the inflater.
        View root = inflater.inflate(R.layout.video_default_player_view, parent, false);
        if (attachToParent) {
            // Throws when attachToParent is true and parent is null, so attachment requires a real
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoDefaultPlayerViewBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break out of the labeled block, it names the
        // lookup that failed.
        int id;
        missingId: {
            // The playback view is checked first, so a layout missing it reports id/video even if
            // other children are also absent.
            id = R.id.video;
            StyledPlayerView videoPlayer = (StyledPlayerView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            id = R.id.video_back;
            ImageView videoBack = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoBack == null) {
                break missingId;
            }

            id = R.id.video_bar_bottom;
            // The two bar containers are typed differently, LinearLayout here and RelativeLayout
            // for video_bar_top, and each cast fails with ClassCastException if the layout changes
            // the container class.
            LinearLayout videoBarBottom = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoBarBottom == null) {
                break missingId;
            }

            id = R.id.video_bar_fullscreen;
            ImageView videoBarFullscreen = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoBarFullscreen == null) {
                break missingId;
            }

            id = R.id.video_bar_play;
            ImageView videoBarPlay = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoBarPlay == null) {
                break missingId;
            }

            id = R.id.video_bar_progress;
            SeekBar videoBarProgress = (SeekBar) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoBarProgress == null) {
                break missingId;
            }

            id = R.id.video_bar_time_curr;
            TextView videoBarTimeCurr = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoBarTimeCurr == null) {
                break missingId;
            }

            id = R.id.video_bar_time_total;
            TextView videoBarTimeTotal = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoBarTimeTotal == null) {
                break missingId;
            }

            id = R.id.video_bar_top;
            RelativeLayout videoBarTop = (RelativeLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoBarTop == null) {
                break missingId;
            }

            id = R.id.video_cover;
            ImageView videoCover = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoCover == null) {
                break missingId;
            }

            id = R.id.video_loading;
            SVGAImageView videoLoading = (SVGAImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoLoading == null) {
                break missingId;
            }

            id = R.id.video_speed;
            RoundCornerButton videoSpeed = (RoundCornerButton) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoSpeed == null) {
                break missingId;
            }

            // Thirteenth and last lookup; passing it means every child exists with the expected
            // type.
            id = R.id.video_title;
            TextView videoTitle = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, so a root of another class fails
            // with ClassCastException after all thirteen lookups succeed.
            return new VideoDefaultPlayerViewBinding((ConstraintLayout) rootView, videoPlayer,
                    videoBack, videoBarBottom, videoBarFullscreen, videoBarPlay, videoBarProgress,
                    videoBarTimeCurr, videoBarTimeTotal, videoBarTop, videoCover, videoLoading,
                    videoSpeed, videoTitle);
        }
        // getResourceName returns the package:type/entry form, e.g. ending in id/video_speed when
        // that lookup failed, and may throw Resources.NotFoundException for an ID the resources do
        // not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
