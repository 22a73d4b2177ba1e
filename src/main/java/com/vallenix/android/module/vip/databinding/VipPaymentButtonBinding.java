/*
 * Binds the vip_payment_button layout, a ConstraintLayout root with a ShadowButton under buy and
 * an ImageView under flash. bind finds buy first, then flash, and throws naming whichever is
 * missing first. inflate only inflates the layout and forwards its root to bind.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.vip.R;
import com.vallenix.android.ui.shadow.ShadowButton;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VipPaymentButtonBinding implements RootViewProvider {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Declared with the ShadowButton type from com.vallenix.android.ui.shadow, so the view under
     * R.id.buy in the layout has to be that class for the assignment in bind to hold.
     */
    @NonNull
    public final ShadowButton buy;

    @NonNull
    public final ImageView flash;

    public VipPaymentButtonBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShadowButton buy,
            @NonNull ImageView flash) {
        this.rootView = rootView;
        this.buy = buy;
        this.flash = flash;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipPaymentButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipPaymentButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Attaching is done by addView below, and only when
        // attachToParent is true, which then needs a non-null parent.
        final View root = inflater.inflate(R.layout.vip_payment_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipPaymentButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buy;
            ShadowButton buy = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (buy == null) {
                break missingId;
            }

            id = R.id.flash;
            ImageView flash = ViewFinder2.findViewByIdRecursive(rootView, id);
            if (flash == null) {
                break missingId;
            }

            return new VipPaymentButtonBinding((ConstraintLayout) rootView, buy, flash);
        }
        // If buy is missing, flash is never looked up; the message names R.id.buy even when both
        // views are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
