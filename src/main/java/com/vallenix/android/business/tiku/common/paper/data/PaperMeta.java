package com.vallenix.android.business.tiku.common.paper.data;

import com.vallenix.android.common.data.BaseData;

/**
 * Counts that the API gives with a paper.
 */
public class PaperMeta extends BaseData {
}
