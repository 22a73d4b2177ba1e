/*
 * Wraps the moment_assist_result_position_header layout with its ConstraintLayout root, an
 * ImageView stored as attention and a TextView stored as content. bind checks the two ids in that
 * order and constructs the binding only when both resolve, otherwise throwing a
 * NullPointerException whose message carries the resource name of the first absent id.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.moment.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder;

public final class MomentAssistResultPositionHeaderBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView attention;

    @NonNull
    public final TextView content;

    public MomentAssistResultPositionHeaderBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView attention, @NonNull TextView content) {
        this.root = root;
        this.attention = attention;
        this.content = content;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MomentAssistResultPositionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached header; the caller adds getRoot() wherever it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentAssistResultPositionHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching still gives the root layout parameters generated from
        // that parent, even when the caller attaches later.
        View root = inflater.inflate(R.layout.moment_assist_result_position_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentAssistResultPositionHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // If both children are missing, only attention is reported, since the block is left at
            // the first failed check.
            id = R.id.attention;
            ImageView attention = (ImageView) ViewFinder.findViewById(rootView, id);
            if (attention == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = (TextView) ViewFinder.findViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The root is cast, not searched for, so a header whose top element is not a
            // ConstraintLayout fails with ClassCastException.
            return new MomentAssistResultPositionHeaderBinding((ConstraintLayout) rootView, attention, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
