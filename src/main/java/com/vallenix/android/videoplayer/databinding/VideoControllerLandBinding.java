/*
 * Binds the video_controller_land layout, whose root is a RelativeLayout, to nine typed child
 * fields: four images (back, videoLandBarDisFullScreen, play, top background), a progress seek
 * bar, three text views for current time, total time and title, and a RoundCornerButton. Both
 * inflate overloads inflate the layout and pass the root to bind. bind resolves the nine children
 * one by one in a fixed order, recording each ID before its lookup, and only when all are found
 * casts the root and builds the binding. Otherwise it throws a NullPointerException whose message
 * names the first ID that could not be found.
 */
package com.vallenix.android.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.ui.RoundCornerButton;
import com.vallenix.android.videoplayer.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VideoControllerLandBinding implements RootViewProvider {
    /**
     * The inflated root itself; getRoot returns it typed as RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootValue;

    @NonNull
    public final ImageView videoLandBarBack;

    @NonNull
    public final ImageView videoLandBarDisFullScreen;

    @NonNull
    public final ImageView videoLandBarPlay;

    @NonNull
    public final SeekBar videoLandBarProgress;

    @NonNull
    public final TextView videoLandBarTimeCurr;

    @NonNull
    public final TextView videoLandBarTimeTotal;

    @NonNull
    public final TextView videoLandBarTitle;

    @NonNull
    public final ImageView videoLandBarTopBg;

    /**
     * Typed as RoundCornerButton, so bind throws ClassCastException if the view with this ID is of
     * any other class.
     */
    @NonNull
    public final RoundCornerButton videoLandSpeed;

    public VideoControllerLandBinding(@NonNull RelativeLayout rootValue,
            @NonNull ImageView videoLandBarBack, @NonNull ImageView videoLandBarDisFullScreen,
            @NonNull ImageView videoLandBarPlay, @NonNull SeekBar videoLandBarProgress,
            @NonNull TextView videoLandBarTimeCurr, @NonNull TextView videoLandBarTimeTotal,
            @NonNull TextView videoLandBarTitle, @NonNull ImageView videoLandBarTopBg,
            @NonNull RoundCornerButton videoLandSpeed) {
        this.rootValue = rootValue;
        this.videoLandBarBack = videoLandBarBack;
        this.videoLandBarDisFullScreen = videoLandBarDisFullScreen;
        this.videoLandBarPlay = videoLandBarPlay;
        this.videoLandBarProgress = videoLandBarProgress;
        this.videoLandBarTimeCurr = videoLandBarTimeCurr;
        this.videoLandBarTimeTotal = videoLandBarTimeTotal;
        this.videoLandBarTitle = videoLandBarTitle;
        this.videoLandBarTopBg = videoLandBarTopBg;
        this.videoLandSpeed = videoLandSpeed;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Narrows the return type to RelativeLayout while still overriding the RootViewProvider
        // method.
        return rootValue;
    }

    @NonNull
    public static VideoControllerLandBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root without a parent, so it receives no container layout params and must be
        // added to a view tree by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoControllerLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params that fit it; the
        // actual attach is done just below instead.
        View root = inflater.inflate(R.layout.video_controller_land, parent, false);
        if (attachToParent) {
            // Requires a non-null parent; with attachToParent true and a null parent this call
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoControllerLandBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that the code after the labeled block knows which
        // lookup failed.
        int id;
        missingId: {
            // Order matters only for the error message: if the back image and the speed button are
            // both missing, video_land_bar_back is reported.
            id = R.id.video_land_bar_back;
            ImageView videoLandBarBack = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoLandBarBack == null) {
                break missingId;
            }

            id = R.id.video_land_bar_dis_full_screen;
            ImageView videoLandBarDisFullScreen = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoLandBarDisFullScreen == null) {
                break missingId;
            }

            id = R.id.video_land_bar_play;
            ImageView videoLandBarPlay = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoLandBarPlay == null) {
                break missingId;
            }

            id = R.id.video_land_bar_progress;
            SeekBar videoLandBarProgress = (SeekBar) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoLandBarProgress == null) {
                break missingId;
            }

            id = R.id.video_land_bar_time_curr;
            TextView videoLandBarTimeCurr = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoLandBarTimeCurr == null) {
                break missingId;
            }

            id = R.id.video_land_bar_time_total;
            TextView videoLandBarTimeTotal = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoLandBarTimeTotal == null) {
                break missingId;
            }

            id = R.id.video_land_bar_title;
            TextView videoLandBarTitle = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoLandBarTitle == null) {
                break missingId;
            }

            id = R.id.video_land_bar_top_bg;
            ImageView videoLandBarTopBg = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoLandBarTopBg == null) {
                break missingId;
            }

            // Last lookup; reaching the constructor call below means all nine children were found.
            id = R.id.video_land_speed;
            RoundCornerButton videoLandSpeed = (RoundCornerButton) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoLandSpeed == null) {
                break missingId;
            }

            // The root cast happens only here, so a root that is not a RelativeLayout fails with
            // ClassCastException after all lookups pass.
            return new VideoControllerLandBinding((RelativeLayout) rootView, videoLandBarBack,
                    videoLandBarDisFullScreen, videoLandBarPlay, videoLandBarProgress,
                    videoLandBarTimeCurr, videoLandBarTimeTotal, videoLandBarTitle,
                    videoLandBarTopBg, videoLandSpeed);
        }
        // getResourceName may itself throw Resources.NotFoundException if the ID is unknown to the
        // root's resources, replacing the missing-view message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
