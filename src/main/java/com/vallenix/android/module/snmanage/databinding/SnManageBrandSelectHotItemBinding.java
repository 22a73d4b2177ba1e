/*
 * Binds the sn_manage_brand_select_hot_item layout, whose ConstraintLayout root holds a rounded
 * icon image and a name label. inflate creates the tree, passing any parent only for LayoutParams,
 * and hands the root to bind. bind finds icon and then name and stores them, with the root,
 * through the constructor. If either cannot be found, it throws NullPointerException naming the
 * first id it misses. getRoot returns the ConstraintLayout for the caller to place.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.snmanage.R;
import com.joooonho.SelectableRoundedImageView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class SnManageBrandSelectHotItemBinding implements RootViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SelectableRoundedImageView icon;

    @NonNull
    public final TextView name;

    public SnManageBrandSelectHotItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull SelectableRoundedImageView icon, @NonNull TextView name) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SnManageBrandSelectHotItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnManageBrandSelectHotItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is built with parent's LayoutParams but attached only when attachToParent is
        // true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.sn_manage_brand_select_hot_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnManageBrandSelectHotItemBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id left in id.
        int id;
        // Uses the same R.id.icon and R.id.name as the brand item binding, but searches only under
        // this layout's root, so the lookups here do not depend on that layout.
        missingId: {
            id = R.id.icon;
            SelectableRoundedImageView icon = (SelectableRoundedImageView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewFinder2.findViewByIdRecursive(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; a layout with another root type throws
            // ClassCastException here.
            return new SnManageBrandSelectHotItemBinding((ConstraintLayout) rootView, icon, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
