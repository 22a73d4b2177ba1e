/*
 * Binds the order detail header layout, a ShadowConstraintLayout root holding eighteen named
 * views. Besides text fields for the discount, payment, instalment, total, order number and order
 * time, it holds three ConstraintLayout Groups, a Barrier, an ImageView and a divider view. Both
 * inflate methods end in bind, which looks up every id in declaration order. bind returns a filled
 * binding or throws NullPointerException naming the first id that returned null. Because Group and
 * Barrier are views too, they are found and checked exactly like the text fields.
 */
package com.vallenix.android.snpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;

import com.vallenix.android.snpay.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import unnamed.RootViewProvider;
import unnamed.ChildViewFinder;

public final class SnpayOrderDetailHeadBinding implements RootViewProvider {
    /**
     * The view that bind received, cast to ShadowConstraintLayout; getRoot returns it unchanged.
     */
    @NonNull
    public final ShadowConstraintLayout root;

    @NonNull
    public final TextView discount;

    /**
     * A ConstraintLayout Group, so changing its visibility changes the visibility of the views it
     * references rather than drawing anything itself.
     */
    @NonNull
    public final Group discount_group;

    @NonNull
    public final TextView discount_name;

    /**
     * The only image view in this binding; it is held alongside the discount text fields and
     * looked up right after discount_name.
     */
    @NonNull
    public final ImageView discount_unfold_icon;

    @NonNull
    public final View divider_line;

    /**
     * A ConstraintLayout Barrier; it draws nothing, and its position follows the views it
     * references, so views constrained to it move when those views change size.
     */
    @NonNull
    public final Barrier order_divider;

    @NonNull
    public final TextView order_number;

    @NonNull
    public final TextView order_number_name;

    @NonNull
    public final TextView order_time;

    @NonNull
    public final TextView order_time_name;

    @NonNull
    public final TextView pay;

    @NonNull
    public final TextView pay_instalment;

    /**
     * Another Group, so toggling it hides or shows every view it references in one call.
     */
    @NonNull
    public final Group pay_instalment_group;

    @NonNull
    public final TextView pay_instalment_name;

    @NonNull
    public final TextView pay_name;

    /**
     * A third Group; like the other two, setting its visibility affects its referenced views
     * rather than the Group alone.
     */
    @NonNull
    public final Group price_group;

    @NonNull
    public final TextView total;

    @NonNull
    public final TextView total_name;

    /**
     * Stores all nineteen views as given, with no runtime null check; only bind guarantees each
     * one was found.
     */
    public SnpayOrderDetailHeadBinding(@NonNull ShadowConstraintLayout root,
            @NonNull TextView discount, @NonNull Group discount_group,
            @NonNull TextView discount_name, @NonNull ImageView discount_unfold_icon,
            @NonNull View divider_line, @NonNull Barrier order_divider,
            @NonNull TextView order_number, @NonNull TextView order_number_name,
            @NonNull TextView order_time, @NonNull TextView order_time_name, @NonNull TextView pay,
            @NonNull TextView pay_instalment, @NonNull Group pay_instalment_group,
            @NonNull TextView pay_instalment_name, @NonNull TextView pay_name,
            @NonNull Group price_group, @NonNull TextView total, @NonNull TextView total_name) {
        this.root = root;
        this.discount = discount;
        this.discount_group = discount_group;
        this.discount_name = discount_name;
        this.discount_unfold_icon = discount_unfold_icon;
        this.divider_line = divider_line;
        this.order_divider = order_divider;
        this.order_number = order_number;
        this.order_number_name = order_number_name;
        this.order_time = order_time;
        this.order_time_name = order_time_name;
        this.pay = pay;
        this.pay_instalment = pay_instalment;
        this.pay_instalment_group = pay_instalment_group;
        this.pay_instalment_name = pay_instalment_name;
        this.pay_name = pay_name;
        this.price_group = price_group;
        this.total = total;
        this.total_name = total_name;
    }

    /**
     * Satisfies RootViewProvider with the header's root view.
     */
    @Override
    @NonNull
    public ShadowConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached with no parent, leaving the caller to add the returned root.
     */
    @NonNull
    public static SnpayOrderDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnpayOrderDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the header root itself; a non-null parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.snpay_order_detail_head, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnpayOrderDetailHeadBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so that a break leaves the failing id available to
        // the code after the block.
        int id;
        missingId: {
            // The first null ends the search, so if discount_group and total are both absent only
            // discount_group is reported.
            id = R.id.discount;
            TextView discount = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (discount == null) {
                break missingId;
            }

            // Groups are located by id exactly like ordinary views and can be reported missing in
            // the same way.
            id = R.id.discount_group;
            Group discountGroup = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (discountGroup == null) {
                break missingId;
            }

            id = R.id.discount_name;
            TextView discountName = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (discountName == null) {
                break missingId;
            }

            id = R.id.discount_unfold_icon;
            ImageView discountUnfoldIcon = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (discountUnfoldIcon == null) {
                break missingId;
            }

            id = R.id.divider_line;
            View dividerLine = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            // The Barrier must also be present in the layout; a missing Barrier stops binding just
            // as a missing text field does.
            id = R.id.order_divider;
            Barrier orderDivider = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (orderDivider == null) {
                break missingId;
            }

            id = R.id.order_number;
            TextView orderNumber = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (orderNumber == null) {
                break missingId;
            }

            id = R.id.order_number_name;
            TextView orderNumberName = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (orderNumberName == null) {
                break missingId;
            }

            id = R.id.order_time;
            TextView orderTime = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (orderTime == null) {
                break missingId;
            }

            id = R.id.order_time_name;
            TextView orderTimeName = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (orderTimeName == null) {
                break missingId;
            }

            id = R.id.pay;
            TextView pay = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (pay == null) {
                break missingId;
            }

            id = R.id.pay_instalment;
            TextView payInstalment = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (payInstalment == null) {
                break missingId;
            }

            id = R.id.pay_instalment_group;
            Group payInstalmentGroup = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (payInstalmentGroup == null) {
                break missingId;
            }

            id = R.id.pay_instalment_name;
            TextView payInstalmentName = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (payInstalmentName == null) {
                break missingId;
            }

            id = R.id.pay_name;
            TextView payName = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (payName == null) {
                break missingId;
            }

            id = R.id.price_group;
            Group priceGroup = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (priceGroup == null) {
                break missingId;
            }

            id = R.id.total;
            TextView total = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (total == null) {
                break missingId;
            }

            id = R.id.total_name;
            TextView totalName = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (totalName == null) {
                break missingId;
            }

            // The root is cast to ShadowConstraintLayout; a layout with a different root class
            // fails here with ClassCastException.
            return new SnpayOrderDetailHeadBinding((ShadowConstraintLayout) rootView, discount,
                    discountGroup, discountName, discountUnfoldIcon, dividerLine, orderDivider,
                    orderNumber, orderNumberName, orderTime, orderTimeName, pay, payInstalment,
                    payInstalmentGroup, payInstalmentName, payName, priceGroup, total, totalName);
        }
        // Turns the failing id into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
