/*
 * Binds the big-image layout of a right. inflate inflates it, attaches the root when asked,
 * requires the rights_image ImageView and keeps it as b alongside the FrameLayout root.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.vallenix.android.module.vip.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding of vip_rights_big_image: b is the right's picture.
 */
public final class VipRightsBigImageBinding implements RootViewProvider {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView b;

    public VipRightsBigImageBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView b) {
        this.rootLayout = rootLayout;
        this.b = b;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VipRightsBigImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_rights_big_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout without rights_image throws here, with the resource name of the id in the
        // message, so no binding is ever built with a null b.
        ImageView b = ViewFinder2.findChildViewById(root, R.id.rights_image);
        if (b == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.rights_image)));
        }
        // The cast throws unless the layout's root is a FrameLayout.
        return new VipRightsBigImageBinding((FrameLayout) root, b);
    }
}
