/*
 * Fields shared by every item on sale: title, list price and final price, sale window, sales
 * counts, status and customer service setup. SaleCenter and Product extend it. KeFuConfig holds
 * the service switches; Gson reads its entry text from the "contentName" key and its details from
 * the "config" key into KefuInfo.
 */
package com.vallenix.android.business.salecenter.data;

import com.vallenix.android.common.data.BaseData;
import com.google.gson.annotations.SerializedName;

public class SaleInfo extends BaseData {

    /**
     * 商品名
     */
    public String title;

    /**
     * Stored as it is; payPrice is kept separately and is not worked out from price anywhere in
     * this class.
     */
    public float price;

    /**
     * 界面展示最终价格
     */
    public float payPrice;

    public long startSaleTime;

    public long stopSaleTime;

    /**
     * 商品当前销量
     */
    public int sales;

    /**
     * 商品总件数
     */
    public int salesLimit;

    /**
     * 导购提示
     */
    public String promotionSlogan;

    /**
     * 客服配置详见{@link KeFuConfig}
     */
    public KeFuConfig keFuConfig;

    /**
     * status has only a getter here; nothing in this class gives its values a meaning.
     */
    public int status;


    public KeFuConfig getKeFuConfig() {
        return keFuConfig;
    }

    public float getPayPrice() {
        return payPrice;
    }

    public float getPrice() {
        return price;
    }

    public String getPromotionSlogan() {
        return promotionSlogan;
    }

    public int getSales() {
        return sales;
    }

    public int getSalesLimit() {
        return salesLimit;
    }

    public long getStartSaleTime() {
        return startSaleTime;
    }

    public int getStatus() {
        return status;
    }

    public long getStopSaleTime() {
        return stopSaleTime;
    }

    public String getTitle() {
        return title;
    }

    public void setPayPrice(float payPrice) {
        this.payPrice = payPrice;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 客服配置
     */
    public static class KeFuConfig extends BaseData {
        /**
         * 支持电话客服
         */
        public boolean hasPhoneSupport;
        /**
         * 咨询老师：微信客服
         */
        public boolean hasWechatInstructor;
        /**
         * 支持在线客服
         */
        public boolean hasOnlineChat;
        /**
         * 客服入口显示的文本
         */
        @SerializedName("contentName")
        public String salesTitle;
        /**
         * 客服配置信息
         */
        @SerializedName("config")
        public KefuInfo kefuInfo;

        /**
         * Returns salesTitle, which is read from the "contentName" key, not from a field named
         * title.
         */
        public String getTitle() {
            return salesTitle;
        }
    }

    /**
     * Holds the contact details for the service switches in KeFuConfig; each field is read
     * directly, with no getters.
     */
    public static class KefuInfo extends BaseData {
        public int id;
        public String phone;
        public String wechatInstructorUrl;
        //udesk
        public String skillGroup;
        public String udeskPhone;
        public String udeskGroupId;
        /**
         * Gson fills imAccount from the "robotName" key, so data that uses "imAccount" as the key
         * leaves it null.
         */
        @SerializedName("robotName")
        public String imAccount;
    }
}
