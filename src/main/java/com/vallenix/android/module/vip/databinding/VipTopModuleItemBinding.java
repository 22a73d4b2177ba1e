/*
 * Gives typed access to a top right's card layout: the background picture, the title and the hint.
 * inflate inflates the card against the parent without attaching and adds it only when asked. It
 * then finds the three children by id under the root and passes them, with the root cast to
 * FrameLayout, to the public constructor.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.module.vip.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding of vip_top_module_item: a top right's card (its picture, title and hint).
 */
public final class VipTopModuleItemBinding implements RootViewProvider {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView titleBg;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView hint;

    /**
     * Public, so a caller holding the four views can build a binding without inflating; the views
     * are stored as given.
     */
    public VipTopModuleItemBinding(@NonNull FrameLayout root, @NonNull ImageView titleBg,
                                   @NonNull TextView title, @NonNull TextView hint) {
        this.root = root;
        this.titleBg = titleBg;
        this.title = title;
        this.hint = hint;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static VipTopModuleItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_top_module_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The FrameLayout cast in the return needs the layout's root to be a FrameLayout.
        ImageView titleBg = ViewFinder2.findChildViewById(root, R.id.vip_top_module_bg);
        TextView title = ViewFinder2.findChildViewById(root, R.id.vip_top_module_title);
        TextView hint = ViewFinder2.findChildViewById(root, R.id.vip_top_module_hint);
        return new VipTopModuleItemBinding((FrameLayout) root, titleBg, title, hint);
    }
}
