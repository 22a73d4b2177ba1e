/*
 * Gives typed access to the views of one right's row layout: the title text, the jump entry and
 * the frame under them. inflate builds the layout and attaches it to the parent only when asked.
 * It then finds the three children under the root and passes them to the constructor.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.module.vip.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding of vip_rights_item_view: a right's title row with its jump entry, above the right's own
 * view.
 */
public final class VipRightsItemViewBinding implements RootViewProvider {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final View jump;

    @NonNull
    public final FrameLayout container;

    public VipRightsItemViewBinding(@NonNull LinearLayout rootLayout, @NonNull TextView title,
                                    @NonNull View jump, @NonNull FrameLayout container) {
        this.rootLayout = rootLayout;
        this.title = title;
        this.jump = jump;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VipRightsItemViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent without attaching, so the root gets the parent's layout
        // params and is added below only when attachToParent is true. The cast at the end needs
        // the layout's root to be a LinearLayout.
        View root = inflater.inflate(R.layout.vip_rights_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        TextView title = ViewFinder2.findChildViewById(root, R.id.rights_title);
        View jump = ViewFinder2.findChildViewById(root, R.id.rights_jump);
        FrameLayout container = ViewFinder2.findChildViewById(root, R.id.rights_container);
        return new VipRightsItemViewBinding((LinearLayout) root, title, jump, container);
    }
}
