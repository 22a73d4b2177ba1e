/*
 * Holds the order the app sends to be created: where it was started from, the pay and total fees
 * as floats, the items bought, a business context string, and the coupon id or dealer code that
 * discounts it. The fees and codes are written through setters only; source, payFee and contents
 * can also be read back.
 */
package com.vallenix.android.module.pay.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * The order the app asks the server to create: what is bought and what it costs.
 */
public class RequestOrder extends BaseData {
    private String source;
    private float payFee;
    /**
     * One entry per product bought; it stays null until setContents gives it a list.
     */
    private List<Item> contents;
    private float totalFee;
    private String bizContext;
    private String couponId;
    private String dealerCode;

    public void setTotalFee(float totalFee) {
        this.totalFee = totalFee;
    }

    public void setBizContext(String bizContext) {
        this.bizContext = bizContext;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public float getPayFee() {
        return payFee;
    }

    public void setPayFee(float payFee) {
        this.payFee = payFee;
    }

    public List<Item> getContents() {
        return contents;
    }

    public void setContents(List<Item> contents) {
        this.contents = contents;
    }

    /**
     * A product in the order, by its id, with its content type and how many are bought.
     */
    public static class Item extends BaseData {
        private long productId;
        private int contentType;
        private int quantity;

        public long getProductId() {
            return productId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
