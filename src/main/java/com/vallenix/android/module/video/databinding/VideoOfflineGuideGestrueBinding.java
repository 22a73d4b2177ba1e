/*
 * Inflates or binds the video_offline_guide_gestrue layout and keeps typed references to its five
 * guide views. Both inflate overloads end in bind, which looks up the views by id in a fixed order
 * and throws an exception naming the first one missing. Only at the end does bind cast the root to
 * ConstraintLayout.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;
import com.vallenix.android.ui.RoundCornerButton;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VideoOfflineGuideGestrueBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView guideBrightness;

    @NonNull
    public final RoundCornerButton guideNext;

    @NonNull
    public final ImageView guidePlay;

    @NonNull
    public final ImageView guideProgress;

    @NonNull
    public final ImageView guideVolume;

    /**
     * Takes the references as given; bind is where the presence of each view is checked.
     */
    public VideoOfflineGuideGestrueBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView guideBrightness, @NonNull RoundCornerButton guideNext,
            @NonNull ImageView guidePlay, @NonNull ImageView guideProgress,
            @NonNull ImageView guideVolume) {
        this.rootView = rootView;
        this.guideBrightness = guideBrightness;
        this.guideNext = guideNext;
        this.guidePlay = guidePlay;
        this.guideProgress = guideProgress;
        this.guideVolume = guideVolume;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoOfflineGuideGestrueBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout params from the XML are not applied until the
        // root is attached elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoOfflineGuideGestrueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so the returned view is this layout's root; the parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.video_offline_guide_gestrue, parent, false);
        // Attaching is done by hand after inflation; a true flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoOfflineGuideGestrueBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error below when its view is missing.
        int id;
        missingId: {
            id = R.id.guide_brightness;
            ImageView guideBrightness = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (guideBrightness == null) {
                break missingId;
            }

            id = R.id.guide_next;
            // guideNext is a RoundCornerButton, so a view of another class under this id throws
            // ClassCastException instead of the missing-view error.
            RoundCornerButton guideNext = (RoundCornerButton) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (guideNext == null) {
                break missingId;
            }

            id = R.id.guide_play;
            ImageView guidePlay = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (guidePlay == null) {
                break missingId;
            }

            id = R.id.guide_progress;
            ImageView guideProgress = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (guideProgress == null) {
                break missingId;
            }

            id = R.id.guide_volume;
            ImageView guideVolume = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (guideVolume == null) {
                break missingId;
            }

            // The root cast happens after all five lookups, so a root that is not a
            // ConstraintLayout fails with ClassCastException here even when every view is present.
            return new VideoOfflineGuideGestrueBinding((ConstraintLayout) rootView, guideBrightness,
                    guideNext, guidePlay, guideProgress, guideVolume);
        }
        // For example, if guide_play is absent, id was set to it just before the break, and the
        // message reports its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
