/*
 * Binds the report screen. Under a RelativeLayout root it holds a TitleBar, a tip text, a
 * LinearLayout with id tags and a submit text. inflate builds the tree from
 * R.layout.video_report_activity and hands it to bind. bind resolves the four ids in the order
 * submit, tags, tip, title_bar before building the binding. The first id that does not resolve
 * ends bind with a NullPointerException naming it.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VideoReportActivityBinding implements RootViewProvider {
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * R.id.submit is the same constant that VideoQuestionOptionsViewBinding casts to
     * RoundCornerButton; here the view is cast to TextView, as this layout requires.
     */
    @NonNull
    public final TextView submitText;

    @NonNull
    public final LinearLayout tagsContainer;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TitleBar titleBar;

    public VideoReportActivityBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView submitText, @NonNull LinearLayout tagsContainer, @NonNull TextView tipText, @NonNull TitleBar titleBar) {
        this.rootLayout = rootLayout;
        this.submitText = submitText;
        this.tagsContainer = tagsContainer;
        this.tipText = tipText;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VideoReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns the screen detached, with no parent supplying layout params to the
        // RelativeLayout root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoReportActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is this layout's root even when a parent
        // is given.
        View root = inflater.inflate(R.layout.video_report_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoReportActivityBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view
        int id;
        missingId: {
            // If several views are missing, only the first in the order submit, tags, tip,
            // title_bar is reported.
            id = R.id.submit;
            TextView submitText = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (submitText == null) {
                break missingId;
            }

            id = R.id.tags;
            LinearLayout tagsContainer = (LinearLayout) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (tagsContainer == null) {
                break missingId;
            }

            id = R.id.tip;
            TextView tipText = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all four children are found.
            return new VideoReportActivityBinding((RelativeLayout) rootView, submitText, tagsContainer, tipText, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
