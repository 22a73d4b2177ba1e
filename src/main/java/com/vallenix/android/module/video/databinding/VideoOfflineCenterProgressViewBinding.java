/*
 * Wraps a view tree that already holds the center progress views, checking that four of them exist
 * and keeping typed references to them. This binding has no inflate method, so the caller inflates
 * or finds the tree and passes its root to bind. bind looks up each id in turn and throws an
 * exception naming the first one that is absent.
 */
package com.vallenix.android.module.video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VideoOfflineCenterProgressViewBinding implements RootViewProvider {
    @NonNull
    public final View rootView;

    @NonNull
    public final LinearLayout centerProgressLayout;

    @NonNull
    public final TextView centerProgressCurr;

    @NonNull
    public final ImageView centerProgressDirection;

    @NonNull
    public final TextView centerProgressTotal;

    /**
     * Stores the references as given; no lookup or check happens here.
     */
    public VideoOfflineCenterProgressViewBinding(@NonNull View rootView,
            @NonNull LinearLayout centerProgressLayout, @NonNull TextView centerProgressCurr,
            @NonNull ImageView centerProgressDirection, @NonNull TextView centerProgressTotal) {
        this.rootView = rootView;
        this.centerProgressLayout = centerProgressLayout;
        this.centerProgressCurr = centerProgressCurr;
        this.centerProgressDirection = centerProgressDirection;
        this.centerProgressTotal = centerProgressTotal;
    }

    /**
     * Returns the view handed to bind, which may be of any View class because it is never cast.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoOfflineCenterProgressViewBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below when its view is missing.
        int id;
        missingId: {
            // The layout is looked up by its own id rather than taken from rootView, so it may sit
            // below the root.
            id = R.id.center_progress;
            LinearLayout centerProgressLayout = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (centerProgressLayout == null) {
                break missingId;
            }

            id = R.id.center_progress_curr;
            TextView centerProgressCurr = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (centerProgressCurr == null) {
                break missingId;
            }

            id = R.id.center_progress_direction;
            ImageView centerProgressDirection = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (centerProgressDirection == null) {
                break missingId;
            }

            id = R.id.center_progress_total;
            TextView centerProgressTotal = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (centerProgressTotal == null) {
                break missingId;
            }

            return new VideoOfflineCenterProgressViewBinding(rootView, centerProgressLayout,
                    centerProgressCurr, centerProgressDirection, centerProgressTotal);
        }
        // id holds the last id tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
