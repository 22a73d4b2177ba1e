/*
 * Binds the vip_pay_product_item_view layout, a ConstraintLayout root holding four TextViews and
 * an ImageView, to final fields. bind looks the views up in the order payPrice, price,
 * recommendDesc, selectIcon, title. The first absent view stops the search and raises a
 * NullPointerException carrying its resource name, so a binding is built only when all five are
 * present.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.vip.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VipPayProductItemViewBinding implements RootViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView payPrice;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView recommendDesc;

    @NonNull
    public final ImageView selectIcon;

    @NonNull
    public final TextView title;

    public VipPayProductItemViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView payPrice,
            @NonNull TextView price,
            @NonNull TextView recommendDesc,
            @NonNull ImageView selectIcon,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.payPrice = payPrice;
        this.price = price;
        this.recommendDesc = recommendDesc;
        this.selectIcon = selectIcon;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipPayProductItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no parent builds layout params for the
        // root and the caller must supply them when adding getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipPayProductItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.vip_pay_product_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipPayProductItemViewBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so the code after the block can still read the
        // last ID tried.
        int id;
        missingId: {
            id = R.id.pay_price;
            TextView payPrice = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (payPrice == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.recommend_desc;
            TextView recommendDesc = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (recommendDesc == null) {
                break missingId;
            }

            id = R.id.select_icon;
            ImageView selectIcon = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (selectIcon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast of rootView to ConstraintLayout runs only after all five lookups succeed; a
            // root of another type throws ClassCastException here rather than the missing-view
            // error.
            return new VipPayProductItemViewBinding((ConstraintLayout) rootView, payPrice, price,
                    recommendDesc, selectIcon, title);
        }
        // getResourceName turns the numeric ID back into its package:type/entry name for the
        // message. For example, a layout without select_icon reports that name, and title is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
