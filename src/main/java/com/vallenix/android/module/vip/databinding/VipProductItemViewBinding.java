/*
 * Holds the eight child views of vip_product_item_view under its ConstraintLayout root, including
 * a ConstraintLayout Group and a plain View. inflate creates the tree and bind checks content,
 * pay_price, price, recommend_bg, recommend_desc, recommend_group, recommend_star and title in
 * turn. It returns the binding only when each one is found, and otherwise throws with the resource
 * name of the first missing ID. pay_price, price, recommend_desc and title are also bound by
 * VipPayProductItemViewBinding. Each bind searches only under its own rootView, so the two layouts
 * do not affect each other.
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
import androidx.constraintlayout.widget.Group;

import com.vallenix.android.module.vip.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VipProductItemViewBinding implements RootViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * R.id.content is a ConstraintLayout in this layout but is bound as a RecyclerView by
     * VipProductViewBinding. The field type follows each layout, not the ID.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TextView payPrice;

    @NonNull
    public final TextView price;

    @NonNull
    public final View recommendBg;

    @NonNull
    public final TextView recommendDesc;

    /**
     * A ConstraintLayout Group is a helper that sets the visibility of the views it references. It
     * is still a View with an ID, so it must exist for bind to succeed.
     */
    @NonNull
    public final Group recommendGroup;

    @NonNull
    public final ImageView recommendStar;

    @NonNull
    public final TextView title;

    public VipProductItemViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout content,
            @NonNull TextView payPrice,
            @NonNull TextView price,
            @NonNull View recommendBg,
            @NonNull TextView recommendDesc,
            @NonNull Group recommendGroup,
            @NonNull ImageView recommendStar,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.payPrice = payPrice;
        this.price = price;
        this.recommendBg = recommendBg;
        this.recommendDesc = recommendDesc;
        this.recommendGroup = recommendGroup;
        this.recommendStar = recommendStar;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipProductItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so no parent builds layout params for the root, and the caller
        // must supply them when adding getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipProductItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.vip_product_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipProductItemViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content;
            ConstraintLayout content = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (content == null) {
                break missingId;
            }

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

            id = R.id.recommend_bg;
            View recommendBg = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (recommendBg == null) {
                break missingId;
            }

            id = R.id.recommend_desc;
            TextView recommendDesc = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (recommendDesc == null) {
                break missingId;
            }

            id = R.id.recommend_group;
            // The Group is checked like any other child. If the layout drops recommend_group, bind
            // throws even though the other seven views are present.
            Group recommendGroup = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (recommendGroup == null) {
                break missingId;
            }

            id = R.id.recommend_star;
            ImageView recommendStar = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (recommendStar == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The constructor arguments follow the field order. All eight lookups must have passed
            // before the root cast runs.
            return new VipProductItemViewBinding((ConstraintLayout) rootView, content, payPrice,
                    price, recommendBg, recommendDesc, recommendGroup, recommendStar, title);
        }
        // For example, a layout that has the six views before recommend_star but lacks
        // recommend_star throws with R.id.recommend_star's resource name, and title is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
