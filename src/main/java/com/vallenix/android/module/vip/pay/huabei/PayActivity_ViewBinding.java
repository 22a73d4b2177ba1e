/*
 * Fills the view fields of a PayActivity from a source view and clears them again. The constructor
 * looks up each view by id under source with ViewFinder, typed to the field's class, and writes it
 * straight into the target's field. unbind nulls the same fields and drops the target, so it can
 * run only once per binding.
 */
package com.vallenix.android.module.vip.pay.huabei;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.module.pay.huabei.view.channel.PayChannelVerticalView;
import com.vallenix.android.module.pay.huabei.view.coupon.CouponView;
import com.vallenix.android.module.pay.huabei.view.paybtn.PayBar;
import com.vallenix.android.module.vip.R;

import unnamed.ViewFinder;

/**
 * Fills the member pay screen's view fields from its layout (vip_pay_activity).
 */
public class PayActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks a binding that has already been
     * unbound.
     */
    public PayActivity target;

    /**
     * UiThread: construct on the main thread, since the constructor reads views and writes them
     * into the activity.
     */
    @UiThread
    public PayActivity_ViewBinding(PayActivity target, View source) {
        this.target = target;

        // The quoted string names the field. The ids come from the vip module's R, so source must
        // hold that layout's views.
        target.titleBar = ViewFinder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.userInfoStub = ViewFinder.findRequiredViewAsType(source, R.id.user_info_stub, "field 'userInfoStub'", ViewGroup.class);
        target.productStub = ViewFinder.findRequiredViewAsType(source, R.id.product_stub, "field 'productStub'", ViewGroup.class);
        target.payBar = ViewFinder.findRequiredViewAsType(source, R.id.pay_bar, "field 'payBar'", PayBar.class);
        target.payChannelView = ViewFinder.findRequiredViewAsType(source, R.id.pay_channel_view, "field 'payChannelView'", PayChannelVerticalView.class);
        target.couponView = ViewFinder.findRequiredViewAsType(source, R.id.coupon_view, "field 'couponView'", CouponView.class);
        // memberBenefitsContainer and faqContainer are plain View fields, so they are found
        // without a type.
        target.memberBenefitsContainer = ViewFinder.findRequiredView(source, R.id.member_benefits_container, "field 'memberBenefitsContainer'");
        target.benefitsName = ViewFinder.findRequiredViewAsType(source, R.id.benefits_name, "field 'benefitsName'", TextView.class);
        target.benefitsRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.benefits_recycler_view, "field 'benefitsRecyclerView'", RecyclerView.class);
        target.showMoreRights = ViewFinder.findRequiredViewAsType(source, R.id.show_more_rights, "field 'showMoreRights'", TextView.class);
        target.faqContainer = ViewFinder.findRequiredView(source, R.id.faq_container, "field 'faqContainer'");
    }

    /**
     * CallSuper: a subclass that overrides unbind must call this one, or the activity's fields
     * stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        PayActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the activity drop its references to these views; any later
        // access reads null.
        target.titleBar = null;
        target.userInfoStub = null;
        target.productStub = null;
        target.payBar = null;
        target.payChannelView = null;
        target.couponView = null;
        target.memberBenefitsContainer = null;
        target.benefitsName = null;
        target.benefitsRecyclerView = null;
        target.showMoreRights = null;
        target.faqContainer = null;
    }
}
