/*
 * Holds a product tab's root together with its background, title and indicator views. Both inflate
 * overloads end in bind, which looks up the three views by id and wraps the root. The one-argument
 * overload inflates with no parent, so the root comes back unattached.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.module.vip.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding of vip_member_product_tab_item: a product group's tab (its title over a background, and
 * the indicator under the selected one).
 */
public final class VipMemberProductTabItemBinding implements RootViewProvider {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final View tabBg;

    @NonNull
    public final TextView tabTitle;

    @NonNull
    public final View indicator;

    public VipMemberProductTabItemBinding(@NonNull FrameLayout root, @NonNull View tabBg,
                                          @NonNull TextView tabTitle, @NonNull View indicator) {
        this.root = root;
        this.tabBg = tabBg;
        this.tabTitle = tabTitle;
        this.indicator = indicator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static VipMemberProductTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from the layout file, so the size is
        // decided by whoever later adds the view to a parent.
        return bind(inflater.inflate(R.layout.vip_member_product_tab_item, null, false));
    }

    @NonNull
    public static VipMemberProductTabItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Here the parent supplies layout params during inflation. addView attaches the root only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.vip_member_product_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipMemberProductTabItemBinding bind(@NonNull View root) {
        View tabBg = ViewFinder2.findChildViewById(root, R.id.vip_tab_bg);
        TextView tabTitle = ViewFinder2.findChildViewById(root, R.id.vip_tab_title);
        View indicator = ViewFinder2.findChildViewById(root, R.id.vip_tab_indicator);
        // The cast requires the layout's root to be a FrameLayout.
        return new VipMemberProductTabItemBinding((FrameLayout) root, tabBg, tabTitle, indicator);
    }
}
