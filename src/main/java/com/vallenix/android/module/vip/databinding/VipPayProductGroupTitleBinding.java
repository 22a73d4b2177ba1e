/*
 * Wraps an inflated vip_pay_product_group_title layout, whose root must be a LinearLayout, and
 * exposes its two TextViews as final fields. Either inflate overload inflates the layout and
 * passes the root to bind. bind looks up each required view by ID and either builds the binding or
 * throws, naming the first ID it could not find.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.vip.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VipPayProductGroupTitleBinding implements RootViewProvider {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView recommendDesc;

    @NonNull
    public final TextView title;

    public VipPayProductGroupTitleBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView recommendDesc,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.recommendDesc = recommendDesc;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipPayProductGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipPayProductGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed even when the root is not attached, so the inflater can give the
        // root layout params generated by that parent. Attaching is done separately below, so
        // attachToParent true with a null parent fails at addView.
        final View root = inflater.inflate(R.layout.vip_pay_product_group_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipPayProductGroupTitleBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the view being sought,
        // so the code after the block reports that ID. For example, if group_recommend_desc is
        // found but group_title is not, the message names group_title.
        missingId: {
            id = R.id.group_recommend_desc;
            TextView recommendDesc = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (recommendDesc == null) {
                break missingId;
            }

            id = R.id.group_title;
            TextView title = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast of rootView to LinearLayout runs only after both lookups succeed, so a root
            // of another type gives ClassCastException here instead of the missing-view message.
            return new VipPayProductGroupTitleBinding((LinearLayout) rootView, recommendDesc, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
