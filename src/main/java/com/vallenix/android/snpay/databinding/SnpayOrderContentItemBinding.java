/*
 * Binds the order content item layout: a LinearLayout root holding eight named children, including
 * title, date and price text, a flow layout of product services and two frame containers. Both
 * inflate methods end in bind. bind finds each child by id in declaration order. It either returns
 * a binding with every field filled or throws NullPointerException naming the first id it could
 * not find.
 */
package com.vallenix.android.snpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.snpay.R;
import com.vallenix.android.ui.FbFlowLayout;

import unnamed.RootViewProvider;
import unnamed.ChildViewFinder;

public final class SnpayOrderContentItemBinding implements RootViewProvider {
    /**
     * The view that bind received, cast to LinearLayout; getRoot returns it unchanged.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView date;

    /**
     * Only the container reference is held here; what is placed inside it is decided by the code
     * that uses this binding.
     */
    @NonNull
    public final FrameLayout earnest_order_info_container;

    @NonNull
    public final TextView price;

    /**
     * Typed as FbFlowLayout, so the layout's product_services view must be that class for callers
     * to use its methods through this field.
     */
    @NonNull
    public final FbFlowLayout product_services;

    @NonNull
    public final LinearLayout teacher_list;

    @NonNull
    public final FrameLayout teacher_price_container;

    @NonNull
    public final TextView title;

    @NonNull
    public final View title_divider_line;

    /**
     * Assigns the views without any null check; the binding is only guaranteed complete when it
     * comes from bind.
     */
    public SnpayOrderContentItemBinding(@NonNull LinearLayout root, @NonNull TextView date,
            @NonNull FrameLayout earnest_order_info_container, @NonNull TextView price,
            @NonNull FbFlowLayout product_services, @NonNull LinearLayout teacher_list,
            @NonNull FrameLayout teacher_price_container, @NonNull TextView title,
            @NonNull View title_divider_line) {
        this.root = root;
        this.date = date;
        this.earnest_order_info_container = earnest_order_info_container;
        this.price = price;
        this.product_services = product_services;
        this.teacher_list = teacher_list;
        this.teacher_price_container = teacher_price_container;
        this.title = title;
        this.title_divider_line = title_divider_line;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SnpayOrderContentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating detached, with no parent to supply layout params for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnpayOrderContentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attaching is done below so that bind always receives the
        // layout root itself and not the parent.
        View root = inflater.inflate(R.layout.snpay_order_content_item, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnpayOrderContentItemBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it still holds the id that failed.
        int id;
        missingId: {
            // The first null ends the search, so if both price and title are absent only price is
            // named, because it is looked up first.
            id = R.id.date;
            TextView date = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.earnest_order_info_container;
            FrameLayout earnestOrderInfoContainer = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (earnestOrderInfoContainer == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.product_services;
            FbFlowLayout productServices = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (productServices == null) {
                break missingId;
            }

            id = R.id.teacher_list;
            LinearLayout teacherList = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (teacherList == null) {
                break missingId;
            }

            id = R.id.teacher_price_container;
            FrameLayout teacherPriceContainer = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (teacherPriceContainer == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_divider_line;
            View titleDividerLine = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (titleDividerLine == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a layout with another root type fails here with
            // ClassCastException.
            return new SnpayOrderContentItemBinding((LinearLayout) rootView, date,
                    earnestOrderInfoContainer, price, productServices, teacherList,
                    teacherPriceContainer, title, titleDividerLine);
        }
        // Converts the failing id into its package:type/entry resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
