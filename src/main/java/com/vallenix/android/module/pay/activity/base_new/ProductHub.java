package com.vallenix.android.module.pay.activity.base_new;

import com.vallenix.android.business.salecenter.data.Product;
import com.vallenix.android.module.pay.data.DiscountInfo;

/**
 * The product being bought with the discount the server offers by default and the one chosen
 * (a coupon or a dealer code applied).
 */
public class ProductHub {
    private Product productInfo;
    private DiscountInfo defaultDiscountInfo;
    private DiscountInfo selectedDiscountInfo;

    public Product getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(Product productInfo) {
        this.productInfo = productInfo;
    }

    public DiscountInfo getDefaultDiscountInfo() {
        return defaultDiscountInfo;
    }

    public void setDefaultDiscountInfo(DiscountInfo defaultDiscountInfo) {
        this.defaultDiscountInfo = defaultDiscountInfo;
    }

    public DiscountInfo getSelectedDiscountInfo() {
        return selectedDiscountInfo;
    }

    public void setSelectedDiscountInfo(DiscountInfo selectedDiscountInfo) {
        this.selectedDiscountInfo = selectedDiscountInfo;
    }
}
