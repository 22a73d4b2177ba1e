/*
 * Holds the gallery's root, its hint text and the RecyclerView of its items. inflate inflates the
 * layout, attaches it if asked, then looks up both children by id and wraps them together with the
 * LinearLayout root.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.vip.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding of vip_rights_gallery: a right's hint above its row of items.
 */
public final class VipRightsGalleryBinding implements RootViewProvider {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView hint;

    @NonNull
    public final RecyclerView recyclerView;

    public VipRightsGalleryBinding(@NonNull LinearLayout rootLayout, @NonNull TextView hint,
                                   @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.hint = hint;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VipRightsGalleryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_rights_gallery, parent, false);
        // The parent gave layout params during inflation; this call attaches the root only on
        // request.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both lookups run after any attaching, and their results go straight into the
        // constructor.
        TextView hint = ViewFinder2.findChildViewById(root, R.id.rights_hint);
        RecyclerView recyclerView = ViewFinder2.findChildViewById(root, R.id.rights_list);
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new VipRightsGalleryBinding((LinearLayout) root, hint, recyclerView);
    }
}
