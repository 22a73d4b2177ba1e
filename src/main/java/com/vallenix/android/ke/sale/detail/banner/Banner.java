package com.vallenix.android.ke.sale.detail.banner;

import com.vallenix.android.common.data.BaseData;

/**
 * A promotion picture or video of a lecture on sale.
 */
public class Banner extends BaseData {
}
