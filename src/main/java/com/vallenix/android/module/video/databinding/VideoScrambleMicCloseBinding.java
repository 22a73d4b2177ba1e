/*
 * Binds a layout with two text views, close_mic and video_switch, under a FrameLayout root.
 * inflate builds it from R.layout.video_scramble_mic_close, and bind resolves the two ids in that
 * order. The root is stored twice, in rootLayout and rootLayoutAlias.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VideoScrambleMicCloseBinding implements RootViewProvider {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView closeMicText;

    /**
     * Holds the root again. It sits third in the constructor, between closeMicText and
     * videoSwitchText, so direct construction matching bind passes the root in the first and third
     * slots.
     */
    @NonNull
    public final FrameLayout rootLayoutAlias;

    @NonNull
    public final TextView videoSwitchText;

    public VideoScrambleMicCloseBinding(@NonNull FrameLayout rootLayout, @NonNull TextView closeMicText, @NonNull FrameLayout rootLayoutAlias, @NonNull TextView videoSwitchText) {
        this.rootLayout = rootLayout;
        this.closeMicText = closeMicText;
        this.rootLayoutAlias = rootLayoutAlias;
        this.videoSwitchText = videoSwitchText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VideoScrambleMicCloseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoScrambleMicCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params; attaching happens below, and bind
        // always gets the FrameLayout root.
        View root = inflater.inflate(R.layout.video_scramble_mic_close, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoScrambleMicCloseBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view
        int id;
        missingId: {
            id = R.id.close_mic;
            TextView closeMicText = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (closeMicText == null) {
                break missingId;
            }

            // The root cast runs after the close_mic lookup. A wrong root class is therefore
            // reported as ClassCastException only when close_mic exists; otherwise the missing-id
            // exception wins.
            FrameLayout rootLayout = (FrameLayout) rootView;

            id = R.id.video_switch;
            TextView videoSwitchText = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (videoSwitchText == null) {
                break missingId;
            }

            // The same rootLayout fills both root slots.
            return new VideoScrambleMicCloseBinding(rootLayout, closeMicText, rootLayout, videoSwitchText);
        }
        // id holds R.id.close_mic or R.id.video_switch, whichever lookup returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
