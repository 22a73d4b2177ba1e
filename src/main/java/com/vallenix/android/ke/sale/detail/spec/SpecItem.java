package com.vallenix.android.ke.sale.detail.spec;

import com.vallenix.android.common.data.BaseData;

/**
 * One chosen label of an SPU.
 */
public class SpecItem extends BaseData {
    private String name;

    public String getName() {
        return name;
    }
}
