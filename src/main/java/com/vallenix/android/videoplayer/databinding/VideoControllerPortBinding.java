/*
 * Binds the portrait controller layout video_controller_port to a RelativeLayout root and six
 * typed children: a fullscreen image, a play image, a progress seek bar, a RoundCornerButton for
 * speed, and current-time and total-time text views. Both inflate overloads inflate the layout and
 * hand the root to bind. bind checks the six children in a fixed order and returns a fully
 * populated binding or throws a NullPointerException naming the first ID that is missing.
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

public final class VideoControllerPortBinding implements RootViewProvider {
    /**
     * The inflated root, returned as a RelativeLayout by getRoot.
     */
    @NonNull
    public final RelativeLayout rootValue;

    @NonNull
    public final ImageView videoFullScreen;

    @NonNull
    public final ImageView videoPortPlay;

    @NonNull
    public final SeekBar videoPortProgressBar;

    @NonNull
    public final RoundCornerButton videoPortSpeed;

    @NonNull
    public final TextView videoPortTimeCurr;

    @NonNull
    public final TextView videoPortTimeTotal;

    /**
     * Stores each reference as given; no lookup, null check or cast happens here.
     */
    public VideoControllerPortBinding(@NonNull RelativeLayout rootValue,
            @NonNull ImageView videoFullScreen, @NonNull ImageView videoPortPlay,
            @NonNull SeekBar videoPortProgressBar, @NonNull RoundCornerButton videoPortSpeed,
            @NonNull TextView videoPortTimeCurr, @NonNull TextView videoPortTimeTotal) {
        this.rootValue = rootValue;
        this.videoFullScreen = videoFullScreen;
        this.videoPortPlay = videoPortPlay;
        this.videoPortProgressBar = videoPortProgressBar;
        this.videoPortSpeed = videoPortSpeed;
        this.videoPortTimeCurr = videoPortTimeCurr;
        this.videoPortTimeTotal = videoPortTimeTotal;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootValue;
    }

    @NonNull
    public static VideoControllerPortBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the full form with no parent and attachToParent false, so the root comes back
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoControllerPortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build matching layout params
        // without adding the view; adding is left to the branch below.
        View root = inflater.inflate(R.layout.video_controller_port, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this call throw, so callers that ask
            // for attachment must supply a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoControllerPortBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; after a break it is the exact ID reported in the
        // exception.
        int id;
        missingId: {
            // Lookups run in this order, so with several views missing the message always names
            // the earliest one in this sequence.
            id = R.id.video_full_screen;
            ImageView videoFullScreen = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoFullScreen == null) {
                break missingId;
            }

            id = R.id.video_port_play;
            ImageView videoPortPlay = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoPortPlay == null) {
                break missingId;
            }

            id = R.id.video_port_progress_bar;
            // A view with this ID that is not a SeekBar throws ClassCastException here rather than
            // reaching the null check.
            SeekBar videoPortProgressBar = (SeekBar) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoPortProgressBar == null) {
                break missingId;
            }

            id = R.id.video_port_speed;
            RoundCornerButton videoPortSpeed = (RoundCornerButton) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoPortSpeed == null) {
                break missingId;
            }

            id = R.id.video_port_time_curr;
            TextView videoPortTimeCurr = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoPortTimeCurr == null) {
                break missingId;
            }

            id = R.id.video_port_time_total;
            TextView videoPortTimeTotal = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoPortTimeTotal == null) {
                break missingId;
            }

            // The root is cast here only after all six lookups succeed; a non-RelativeLayout root
            // throws ClassCastException at this point.
            return new VideoControllerPortBinding((RelativeLayout) rootView, videoFullScreen,
                    videoPortPlay, videoPortProgressBar, videoPortSpeed, videoPortTimeCurr,
                    videoPortTimeTotal);
        }
        // Converts the integer ID into its package:type/entry name, for example one ending in
        // id/video_port_speed when that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
