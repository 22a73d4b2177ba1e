/*
 * Binds one order list item: a ShadowConstraintLayout root with ten named children. Four of them
 * are ShadowButtons (cancel, logistics, pay, pay_status), four are text views, and two are
 * LinearLayout containers. Both inflate methods end in bind, which looks up each id in declaration
 * order. bind either builds the binding or throws NullPointerException naming the first id that
 * returned null.
 */
package com.vallenix.android.snpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.snpay.R;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import unnamed.RootViewProvider;
import unnamed.ChildViewFinder;

public final class SnpayOrderItemBinding implements RootViewProvider {
    /**
     * The view that bind received, cast to ShadowConstraintLayout; getRoot returns it unchanged.
     */
    @NonNull
    public final ShadowConstraintLayout root;

    /**
     * cancel, logistics, pay and pay_status are all ShadowButtons, while pay_fee is a TextView, so
     * only the buttons carry the ShadowButton type here.
     */
    @NonNull
    public final ShadowButton cancel;

    @NonNull
    public final LinearLayout earnest_container;

    /**
     * A LinearLayout container; the binding holds only the reference, and any child rows are added
     * by the code that uses it.
     */
    @NonNull
    public final LinearLayout items;

    @NonNull
    public final ShadowButton logistics;

    @NonNull
    public final TextView order_id;

    @NonNull
    public final ShadowButton pay;

    @NonNull
    public final TextView pay_fee;

    @NonNull
    public final ShadowButton pay_status;

    @NonNull
    public final TextView product_count;

    @NonNull
    public final TextView status;

    /**
     * Assigns the ten child views and the root without checks; a complete binding is only
     * guaranteed when it is built by bind.
     */
    public SnpayOrderItemBinding(@NonNull ShadowConstraintLayout root,
            @NonNull ShadowButton cancel, @NonNull LinearLayout earnest_container,
            @NonNull LinearLayout items, @NonNull ShadowButton logistics,
            @NonNull TextView order_id, @NonNull ShadowButton pay, @NonNull TextView pay_fee,
            @NonNull ShadowButton pay_status, @NonNull TextView product_count,
            @NonNull TextView status) {
        this.root = root;
        this.cancel = cancel;
        this.earnest_container = earnest_container;
        this.items = items;
        this.logistics = logistics;
        this.order_id = order_id;
        this.pay = pay;
        this.pay_fee = pay_fee;
        this.pay_status = pay_status;
        this.product_count = product_count;
        this.status = status;
    }

    @Override
    @NonNull
    public ShadowConstraintLayout getRoot() {
        return root;
    }

    /**
     * Shorthand for inflating detached with no parent.
     */
    @NonNull
    public static SnpayOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnpayOrderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches through the inflater, so bind always receives the item root and not the
        // parent.
        View root = inflater.inflate(R.layout.snpay_order_item, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnpayOrderItemBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, after a break, it names the view that was not
        // found.
        int id;
        missingId: {
            // The first null ends the search; if cancel and status are both absent, only cancel is
            // reported.
            id = R.id.cancel;
            ShadowButton cancel = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.earnest_container;
            LinearLayout earnestContainer = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (earnestContainer == null) {
                break missingId;
            }

            id = R.id.items;
            LinearLayout items = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (items == null) {
                break missingId;
            }

            id = R.id.logistics;
            ShadowButton logistics = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (logistics == null) {
                break missingId;
            }

            id = R.id.order_id;
            TextView orderId = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (orderId == null) {
                break missingId;
            }

            // The pay id is bound as a ShadowButton here, so the layout's view with that id must
            // be one for this field's type to hold.
            id = R.id.pay;
            ShadowButton pay = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (pay == null) {
                break missingId;
            }

            id = R.id.pay_fee;
            TextView payFee = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (payFee == null) {
                break missingId;
            }

            id = R.id.pay_status;
            ShadowButton payStatus = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (payStatus == null) {
                break missingId;
            }

            id = R.id.product_count;
            TextView productCount = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (productCount == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ChildViewFinder.findViewByIdRecursive(rootView, id);
            if (status == null) {
                break missingId;
            }

            // The root is cast to ShadowConstraintLayout; another root class fails here with
            // ClassCastException.
            return new SnpayOrderItemBinding((ShadowConstraintLayout) rootView, cancel,
                    earnestContainer, items, logistics, orderId, pay, payFee, payStatus,
                    productCount, status);
        }
        // Uses the resource name of the failing id so the exception text names the view, not a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
