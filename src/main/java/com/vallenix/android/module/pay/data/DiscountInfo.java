package com.vallenix.android.module.pay.data;

import com.vallenix.android.common.data.BaseData;

/**
 * The discounts the server offers for an order; an instalment plan pays by Huabei over period
 * months.
 */
public class DiscountInfo extends BaseData {

    public static class InstalmentInfo extends BaseData {
        public int period;
    }
}
