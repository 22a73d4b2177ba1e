/*
 * Holds the views of vip_product_group_view, a ConstraintLayout root containing a ViewPager2, a
 * TabLayout, a RecyclerView, two nested ConstraintLayouts, two TextViews and a ShadowView. bind
 * searches rootView for eight IDs in a fixed order. It either wraps them all or throws on the
 * first one that is absent. It sets nothing up on the pager, tabs or list, so adapters and
 * listeners are left to the caller.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.android.module.vip.R;
import com.vallenix.android.ui.shadow.ShadowView;
import com.google.android.material.tabs.TabLayout;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VipProductGroupViewBinding implements RootViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 contentPager;

    @NonNull
    public final TextView faq;

    @NonNull
    public final ConstraintLayout productContainer;

    @NonNull
    public final TextView productTitle;

    @NonNull
    public final ConstraintLayout productTitleContainer;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ShadowView topBg;

    @NonNull
    public final RecyclerView topModules;

    /**
     * The nine parameters follow the field order and are stored as given. Code that calls this
     * directly instead of bind must pass non-null views itself, since nothing here checks them.
     */
    public VipProductGroupViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ViewPager2 contentPager,
            @NonNull TextView faq,
            @NonNull ConstraintLayout productContainer,
            @NonNull TextView productTitle,
            @NonNull ConstraintLayout productTitleContainer,
            @NonNull TabLayout tabLayout,
            @NonNull ShadowView topBg,
            @NonNull RecyclerView topModules) {
        this.rootView = rootView;
        this.contentPager = contentPager;
        this.faq = faq;
        this.productContainer = productContainer;
        this.productTitle = productTitle;
        this.productTitleContainer = productTitleContainer;
        this.tabLayout = tabLayout;
        this.topBg = topBg;
        this.topModules = topModules;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipProductGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipProductGroupViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent while passing false for attaching lets parent supply the root's
        // layout params. When attachToParent is true the root is then added with addView, so
        // parent must not be null in that case.
        final View root = inflater.inflate(R.layout.vip_product_group_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipProductGroupViewBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so after any break it names the view
        // that was not found.
        int id;
        missingId: {
            id = R.id.content_pager;
            ViewPager2 contentPager = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (contentPager == null) {
                break missingId;
            }

            id = R.id.faq;
            TextView faq = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (faq == null) {
                break missingId;
            }

            id = R.id.product_container;
            ConstraintLayout productContainer = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (productContainer == null) {
                break missingId;
            }

            id = R.id.product_title;
            TextView productTitle = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (productTitle == null) {
                break missingId;
            }

            id = R.id.product_title_container;
            ConstraintLayout productTitleContainer = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (productTitleContainer == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.top_bg;
            // topBg must be the ShadowView from com.vallenix.android.ui.shadow; another type under
            // R.id.top_bg throws ClassCastException.
            ShadowView topBg = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (topBg == null) {
                break missingId;
            }

            // Unlike the other IDs here, topModules is written in camel case; R.id.topModules is
            // generated from the layout's android:id, so the two must match exactly for this
            // lookup to find the view.
            id = R.id.topModules;
            RecyclerView topModules = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (topModules == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null. The cast of rootView to
            // ConstraintLayout comes last, so a wrong root type gives ClassCastException rather
            // than the missing-view message.
            return new VipProductGroupViewBinding((ConstraintLayout) rootView, contentPager, faq,
                    productContainer, productTitle, productTitleContainer, tabLayout, topBg,
                    topModules);
        }
        // For example, if content_pager through tab_layout are found but top_bg is not, id is
        // still R.id.top_bg and the exception message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
