/*
 * Dialog offered when the user leaves the purchase page, showing one coupon under a title picked
 * by giftToday. The constructor only stores its arguments. onCreate inflates the layout, binds the
 * views with ButterKnife, wires the two buttons and renders the coupon, so the bound fields stay
 * null until the dialog is created. Close dismisses and then runs closeCallback, which PayActivity
 * uses to leave the page. Buy only dismisses, so the caller's screen stays open.
 */
package com.vallenix.android.module.vip.pay.huabei;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.business.pay.data.Coupon;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.vip.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ContinueCouponPayDialog extends BaseDialog {
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.close)
    public View close;
    @BindView(R.id.coupon_show_view)
    public CouponShowView couponShowView;
    @BindView(R.id.buy_view)
    public TextView buyView;

    /**
     * Run after dismiss when the user closes the dialog. PayActivity passes an action that leaves
     * the page without running its back-press check again.
     */
    public Runnable closeCallback;
    public FbActivity activity;
    public boolean giftToday;
    public Coupon coupon;

    public ContinueCouponPayDialog(FbActivity activity, boolean giftToday,
                                   Coupon coupon, Runnable closeCallback) {
        super(activity, activity.getDialogManager(), null);
        this.activity = activity;
        this.giftToday = giftToday;
        this.coupon = coupon;
        this.closeCallback = closeCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = LayoutInflater.from(getContext()).inflate(
                R.layout.vip_continue_coupon_pay_dialog, null);
        setContentView(root);

        ButterKnife.bind(this, root);
        close.setOnClickListener(this::onCloseClick);
        buyView.setOnClickListener(this::onBuyClick);

        // True gives the one-time gift title. False asks the user to confirm leaving without using
        // the selected coupon.
        if (giftToday) {
            title.setText("赠送今日限定优惠，仅此一次");
        } else {
            title.setText("确认暂不使用优惠券吗？");
        }

        couponShowView.showCoupon(coupon);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        // A null callback makes close behave like buy, so the dialog only dismisses.
        if (closeCallback != null) {
            closeCallback.run();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBuyClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
