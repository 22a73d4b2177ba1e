package com.vallenix.android.ke.sale.search.filter;

import com.vallenix.android.common.data.BaseData;

/** The filters of the lecture sale search. */
public class FilterData extends BaseData {
}
