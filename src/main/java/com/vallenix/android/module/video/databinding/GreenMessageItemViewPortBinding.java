/*
 * Portrait counterpart of the item binding: it holds the root ConstraintLayout of
 * green_message_item_view_port and its content TextView. Every inflate path ends in bind, which
 * looks up the child by id and throws if it is absent, so a binding never wraps a layout without
 * its text view.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class GreenMessageItemViewPortBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView contentView;

    public GreenMessageItemViewPortBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull TextView contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GreenMessageItemViewPortBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated root has no parent-built layout params
        // and is attached nowhere.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static GreenMessageItemViewPortBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when a parent is given; the manual addView below does the
        // attaching, and it needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.green_message_item_view_port, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static GreenMessageItemViewPortBinding bind(@NonNull View rootView) {
        final int contentId = R.id.content;
        TextView contentView = (TextView) ViewFinder2.findViewByIdRecursive(rootView, contentId);
        // When the lookup yields null, the exception text names the id in full resource-name form,
        // such as package:id/content.
        if (contentView == null) {
            String missingId = rootView.getResources().getResourceName(contentId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
        return new GreenMessageItemViewPortBinding((ConstraintLayout) rootView, contentView);
    }
}
