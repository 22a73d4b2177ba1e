package com.vallenix.android.business.salecenter.data;

import com.vallenix.android.common.data.BaseData;

/**
 * The content a product description or a guide's SPU stands for.
 */
public class ContentSummary extends BaseData {
}
