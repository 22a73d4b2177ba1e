package com.vallenix.android.setting.wallet.coupon.data;

import com.vallenix.android.common.data.BaseData;

/**
 * A coupon row of the wallet: one the user can exchange points for, or (converted by CouponUtils)
 * one the user holds. color is the row's tag colour, status 0 a coupon still to be used.
 */
public class ExchangeCoupon extends BaseData {
    private String couponId;
    private String title;
    private String desc;
    private String validTime;
    private String color;
    private int points;
    private int status;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getPoints() {
        return points;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
