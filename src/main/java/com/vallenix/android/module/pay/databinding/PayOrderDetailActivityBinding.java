/*
 * Binds the pay_order_detail_activity layout: inflate builds it once, and the constructor looks up
 * the status line and the detail list by id, so callers use them as fields instead of searching
 * the tree again.
 */
package com.vallenix.android.module.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.snpay.R;

/** The views of pay_order_detail_activity: the order's status line and its detail list. */
public final class PayOrderDetailActivityBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView orderStatus;
    @NonNull
    public final RecyclerView recyclerView;

    private PayOrderDetailActivityBinding(@NonNull LinearLayout root) {
        this.root = root;
        this.orderStatus = root.findViewById(R.id.order_status);
        this.recyclerView = root.findViewById(R.id.recycler_view);
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PayOrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so inflate returns the layout's own root, which the cast below
        // needs; the parent still supplies layout params, and attaching is done afterwards with
        // addView.
        View root = inflater.inflate(R.layout.pay_order_detail_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PayOrderDetailActivityBinding((LinearLayout) root);
    }
}
