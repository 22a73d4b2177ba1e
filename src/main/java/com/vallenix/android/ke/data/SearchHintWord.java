package com.vallenix.android.ke.data;

import com.vallenix.android.common.data.BaseData;

/** A hint word of the lecture search box. */
public class SearchHintWord extends BaseData {
}
