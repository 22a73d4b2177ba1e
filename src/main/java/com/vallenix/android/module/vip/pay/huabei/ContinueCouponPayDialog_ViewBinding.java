/*
 * Fills and clears the four view fields of ContinueCouponPayDialog from an inflated root view. The
 * constructor looks up each id with ViewFinder's required-view calls and passes the field name for
 * their error text. unbind nulls target before clearing the fields, so a second call throws
 * IllegalStateException.
 */
package com.vallenix.android.module.vip.pay.huabei;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.module.vip.R;

import unnamed.ViewFinder;

public class ContinueCouponPayDialog_ViewBinding implements Unbinder {
    public ContinueCouponPayDialog target;

    @UiThread
    public ContinueCouponPayDialog_ViewBinding(ContinueCouponPayDialog target, View source) {
        this.target = target;

        target.title = ViewFinder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.close = ViewFinder.findRequiredView(source, R.id.close, "field 'close'");
        target.couponShowView = ViewFinder.findRequiredViewAsType(source, R.id.coupon_show_view, "field 'couponShowView'", CouponShowView.class);
        target.buyView = ViewFinder.findRequiredViewAsType(source, R.id.buy_view, "field 'buyView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local so the field can be nulled first while the view fields are still
        // reachable.
        ContinueCouponPayDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.close = null;
        target.couponShowView = null;
        target.buyView = null;
    }
}
