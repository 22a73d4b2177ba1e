/*
 * Wraps the logistics pack item layout, whose only bound view is its root ShadowButton; both
 * inflate methods end in bind, which casts the root and looks up no children.
 */
package com.vallenix.android.snpay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.snpay.R;
import com.vallenix.android.ui.shadow.ShadowButton;

import java.util.Objects;

import unnamed.RootViewProvider;

public final class SnpayLogisticsPackItemBinding implements RootViewProvider {
    @NonNull
    public final ShadowButton root;

    public SnpayLogisticsPackItemBinding(@NonNull ShadowButton root) {
        this.root = root;
    }

    @Override
    @NonNull
    public ShadowButton getRoot() {
        return root;
    }

    @NonNull
    public static SnpayLogisticsPackItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnpayLogisticsPackItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; a non-null parent only supplies layout params for the root,
        // and the manual addView below needs parent non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.snpay_logistics_pack_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnpayLogisticsPackItemBinding bind(@NonNull View rootView) {
        // Only null is rejected here; a non-null root that is not a ShadowButton fails at the cast
        // below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");

        return new SnpayLogisticsPackItemBinding((ShadowButton) rootView);
    }
}
