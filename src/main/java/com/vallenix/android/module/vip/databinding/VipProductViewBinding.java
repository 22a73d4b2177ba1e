/*
 * Binds vip_product_view, a ConstraintLayout root that holds a VipPayBtn, a RecyclerView, two
 * TextViews and a FrameLayout. Both inflate overloads end in bind, which looks up buy_container,
 * content, group_recommend_desc, product_desc and renewal in that order. It builds the binding
 * only when all five are found. The first missing view ends the search with a NullPointerException
 * naming its ID.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.vip.R;
import com.vallenix.android.module.vip.pay.VipPayBtn;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VipProductViewBinding implements RootViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as VipPayBtn from com.vallenix.android.module.vip.pay, so the view under
     * R.id.buy_container has to be that class.
     */
    @NonNull
    public final VipPayBtn buyContainer;

    /**
     * VipProductItemViewBinding binds the same R.id.content as a ConstraintLayout, but here it is
     * a RecyclerView. Lookups are scoped to this rootView, so each binding sees only its own
     * layout's view.
     */
    @NonNull
    public final RecyclerView content;

    @NonNull
    public final TextView groupRecommendDesc;

    @NonNull
    public final TextView productDesc;

    @NonNull
    public final FrameLayout renewal;

    public VipProductViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull VipPayBtn buyContainer,
            @NonNull RecyclerView content,
            @NonNull TextView groupRecommendDesc,
            @NonNull TextView productDesc,
            @NonNull FrameLayout renewal) {
        this.rootView = rootView;
        this.buyContainer = buyContainer;
        this.content = content;
        this.groupRecommendDesc = groupRecommendDesc;
        this.productDesc = productDesc;
        this.renewal = renewal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipProductViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipProductViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params at this point; the view is added to it in the next
        // step, and only when attachToParent is true.
        final View root = inflater.inflate(R.layout.vip_product_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipProductViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buy_container;
            VipPayBtn buyContainer = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (buyContainer == null) {
                break missingId;
            }

            id = R.id.content;
            RecyclerView content = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (content == null) {
                break missingId;
            }

            // group_recommend_desc is also the ID used for recommendDesc in
            // VipPayProductGroupTitleBinding; here it is stored as groupRecommendDesc.
            id = R.id.group_recommend_desc;
            TextView groupRecommendDesc = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (groupRecommendDesc == null) {
                break missingId;
            }

            id = R.id.product_desc;
            TextView productDesc = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (productDesc == null) {
                break missingId;
            }

            id = R.id.renewal;
            FrameLayout renewal = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (renewal == null) {
                break missingId;
            }

            // Runs only after all five lookups succeed. rootView is cast to ConstraintLayout here,
            // so a root of another type throws ClassCastException instead of the missing-view
            // error.
            return new VipProductViewBinding((ConstraintLayout) rootView, buyContainer, content,
                    groupRecommendDesc, productDesc, renewal);
        }
        // Because id still holds the last ID tried, the message names the first absent view. For
        // example, a missing renewal is reported only after the four earlier lookups have
        // succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
