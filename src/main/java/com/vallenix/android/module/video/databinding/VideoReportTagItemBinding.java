/*
 * Binds one report tag row: a select-state icon and a tag text under a LinearLayout root. inflate
 * creates the row from R.layout.video_report_tag_item. bind casts the root, then checks the two
 * child ids in order. The root ends up in both rootLayout and rootLayoutAlias.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VideoReportTagItemBinding implements RootViewProvider {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Same object as rootLayout whenever the binding comes from bind, since bind passes the root
     * into both slots.
     */
    @NonNull
    public final LinearLayout rootLayoutAlias;

    @NonNull
    public final ImageView selectStateIcon;

    @NonNull
    public final TextView tagText;

    public VideoReportTagItemBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout rootLayoutAlias, @NonNull ImageView selectStateIcon, @NonNull TextView tagText) {
        this.rootLayout = rootLayout;
        this.rootLayoutAlias = rootLayoutAlias;
        this.selectStateIcon = selectStateIcon;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VideoReportTagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoReportTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is never attached by the inflater; when attachToParent is true, addView below
        // attaches it.
        View root = inflater.inflate(R.layout.video_report_tag_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoReportTagItemBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view
        int id;
        missingId: {
            // Cast before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException even when both children exist.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.tag_select_state;
            ImageView selectStateIcon = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (selectStateIcon == null) {
                break missingId;
            }

            id = R.id.tag_text;
            TextView tagText = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            // rootLayout is passed twice, filling rootLayout and rootLayoutAlias.
            return new VideoReportTagItemBinding(rootLayout, rootLayout, selectStateIcon, tagText);
        }
        // id is R.id.tag_select_state or R.id.tag_text, whichever lookup returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
