package com.vallenix.android.business.sales_view.group.subpage.select_teacher;

import com.vallenix.android.common.data.BaseData;

/**
 * The teacher a buyer chose for a product; bizContext goes with the order of the product.
 */
public class SelectTeacherResult extends BaseData {
    private String bizContext;

    public String getBizContext() {
        return bizContext;
    }
}
