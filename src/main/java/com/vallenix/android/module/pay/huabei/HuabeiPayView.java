/*
 * Declares what a payment screen provides and accepts: it supplies the order being paid and
 * observable price and discount values, and it receives coupon, price and message updates.
 */
package com.vallenix.android.module.pay.huabei;

import com.vallenix.android.business.pay.data.Coupon;
import com.vallenix.android.module.pay.data.DiscountInfo;
import com.vallenix.android.module.pay.data.RequestOrder;

import unnamed.ObservableValue;
import unnamed.OrderPrice;

public interface HuabeiPayView {
    RequestOrder getRequestOrder();

    ObservableValue<OrderPrice> getPriceObservable();

    ObservableValue<DiscountInfo> getDiscountInfoObservable();

    void setCoupon(Coupon coupon);

    void setDiscountCoupon(Coupon coupon);

    void setOrderPrice(OrderPrice orderPrice);

    void showMessage(String msg);
}
