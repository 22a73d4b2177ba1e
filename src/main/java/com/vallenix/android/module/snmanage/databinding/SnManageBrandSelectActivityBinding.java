/*
 * Binds the sn_manage_brand_select_activity layout, whose root FrameLayout is the only view
 * exposed, under both rootView and container. inflate builds the tree and calls bind, which needs
 * no id lookup: it only rejects a null view and casts the root.
 */
package com.vallenix.android.module.snmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.snmanage.R;

import unnamed.RootViewProvider;

public final class SnManageBrandSelectActivityBinding implements RootViewProvider {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    public SnManageBrandSelectActivityBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SnManageBrandSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnManageBrandSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sn_manage_brand_select_activity, parent, false);
        // Reaching addView with attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnManageBrandSelectActivityBinding bind(@NonNull View rootView) {
        // With no child lookup that could fail, this explicit check is what reports a null root,
        // with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // container is the root itself, so both fields point to one FrameLayout; a root of another
        // type throws ClassCastException.
        FrameLayout container = (FrameLayout) rootView;

        return new SnManageBrandSelectActivityBinding((FrameLayout) rootView, container);
    }
}
