/*
 * Binds the green_message_item_view_land layout to a holder of its root ConstraintLayout and its
 * content TextView. Both inflate methods end in bind, which can also take a root that was inflated
 * elsewhere. bind resolves the child by id before constructing, so an instance built this way
 * always holds both views.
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

public final class GreenMessageItemViewLandBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView contentView;

    public GreenMessageItemViewLandBinding(@NonNull ConstraintLayout rootView,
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
    public static GreenMessageItemViewLandBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater builds no layout params for the root, and the root is left
        // unattached.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static GreenMessageItemViewLandBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done by hand below, so
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.green_message_item_view_land, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static GreenMessageItemViewLandBinding bind(@NonNull View rootView) {
        final int contentId = R.id.content;
        TextView contentView = (TextView) ViewFinder2.findViewByIdRecursive(rootView, contentId);
        // A null lookup counts as a missing view, and the message carries the id's full resource
        // name, such as package:id/content.
        if (contentView == null) {
            String missingId = rootView.getResources().getResourceName(contentId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast only after the child is found, so a root that is not a ConstraintLayout
        // fails here with ClassCastException.
        return new GreenMessageItemViewLandBinding((ConstraintLayout) rootView, contentView);
    }
}
