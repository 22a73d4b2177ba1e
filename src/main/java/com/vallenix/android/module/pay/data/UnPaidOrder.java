package com.vallenix.android.module.pay.data;

import com.vallenix.android.common.data.BaseData;

import java.io.Serializable;

/**
 * The user's earlier order that is still unpaid.
 */
public class UnPaidOrder extends BaseData implements Serializable {
    private long orderId;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
