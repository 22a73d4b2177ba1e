/*
 * Binds a dialog layout with an SVGAImageView, a close ImageView and a title text under a
 * ConstraintLayout root. inflate builds it from R.layout.video_scramble_mic_dialog and hands it to
 * bind. bind checks the ids action, close and title in that order, then constructs the binding
 * with the root cast to ConstraintLayout. The first id that does not resolve ends bind with a
 * NullPointerException that names it.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VideoScrambleMicDialogBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * bind casts the action view to SVGAImageView from the svgaplayer library, so the layout must
     * declare that class or a subclass, or ClassCastException follows.
     */
    @NonNull
    public final SVGAImageView actionAnimation;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView titleText;

    public VideoScrambleMicDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull SVGAImageView actionAnimation, @NonNull ImageView closeButton, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.actionAnimation = actionAnimation;
        this.closeButton = closeButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VideoScrambleMicDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoScrambleMicDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the dialog's own root, which bind needs.
        View root = inflater.inflate(R.layout.video_scramble_mic_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoScrambleMicDialogBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view
        int id;
        missingId: {
            // If both action and close are missing, only action is reported, because the first
            // null lookup ends the block.
            id = R.id.action;
            SVGAImageView actionAnimation = (SVGAImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (actionAnimation == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView closeButton = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast only after all three children are found.
            return new VideoScrambleMicDialogBinding((ConstraintLayout) rootView, actionAnimation, closeButton, titleText);
        }
        // id holds the constant of the failed lookup, and getResourceName gives its qualified name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
