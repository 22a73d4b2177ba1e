package com.vallenix.android.business.sales_view;

import com.vallenix.android.common.data.BaseData;

/**
 * One buyer's comment shown in a comments element.
 */
public class SalesComment extends BaseData {
    public String userName;
    public String content;
}
