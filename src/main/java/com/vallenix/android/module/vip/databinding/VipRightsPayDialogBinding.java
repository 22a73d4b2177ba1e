/*
 * Gives typed access to the views of the member pay dialog layout: the coupon row, the area around
 * the channels, the vertical channel list and the pay bar. inflate inflates the layout and adds it
 * to the parent only when asked. It then looks up those four children by id under the root and
 * passes them to the constructor. getRoot returns the FrameLayout at the top of the layout.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.vallenix.android.module.pay.huabei.view.channel.PayChannelVerticalView;
import com.vallenix.android.module.pay.huabei.view.coupon.CouponView;
import com.vallenix.android.module.pay.huabei.view.paybtn.PayBar;
import com.vallenix.android.module.vip.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding of vip_rights_pay_dialog: the coupon row, the pay channels and the pay bar, over a
 * backdrop.
 */
public final class VipRightsPayDialogBinding implements RootViewProvider {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CouponView couponView;

    /**
     * Typed only as View, so callers can show or hide the channel area as a whole but cannot reach
     * into it through this field.
     */
    @NonNull
    public final View tradeChannelContainer;

    @NonNull
    public final PayChannelVerticalView payChannelView;

    @NonNull
    public final PayBar payBar;

    public VipRightsPayDialogBinding(@NonNull FrameLayout root, @NonNull CouponView couponView,
                                     @NonNull View tradeChannelContainer,
                                     @NonNull PayChannelVerticalView payChannelView, @NonNull PayBar payBar) {
        this.root = root;
        this.couponView = couponView;
        this.tradeChannelContainer = tradeChannelContainer;
        this.payChannelView = payChannelView;
        this.payBar = payBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static VipRightsPayDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false, so the layout params come from the parent without
        // adding it. addView follows only when asked, and parent must then be non-null. The root
        // must be a FrameLayout for the cast in the return.
        View root = inflater.inflate(R.layout.vip_rights_pay_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CouponView couponView = ViewFinder2.findChildViewById(root, R.id.vip_pay_dialog_coupon);
        View tradeChannelContainer = ViewFinder2.findChildViewById(root, R.id.vip_pay_dialog_channels);
        PayChannelVerticalView payChannelView = ViewFinder2.findChildViewById(root, R.id.vip_pay_dialog_channel_list);
        PayBar payBar = ViewFinder2.findChildViewById(root, R.id.vip_pay_dialog_pay_bar);
        return new VipRightsPayDialogBinding((FrameLayout) root, couponView, tradeChannelContainer, payChannelView, payBar);
    }
}
