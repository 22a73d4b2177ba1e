package com.vallenix.android.business.sales_view.group.subpage.select_teacher;

import com.vallenix.android.common.data.BaseData;

/**
 * A teacher that a buyer may choose for a product.
 */
public class SelectTeacher extends BaseData {
    private String name;

    public String getName() {
        return name;
    }
}
