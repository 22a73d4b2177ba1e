package com.vallenix.android.business.salecenter.data;

import com.vallenix.android.common.data.BaseData;

/**
 * What a product's content is, as its sale page describes it.
 */
public class ContentDescription extends BaseData {
}
