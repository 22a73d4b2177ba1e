package com.vallenix.android.business.pay.data;

import com.vallenix.android.common.data.BaseData;

/**
 * An order the server created (or the user's earlier unpaid one).
 */
public class PayOrder extends BaseData {
    private long id;

    public long getId() {
        return id;
    }
}
