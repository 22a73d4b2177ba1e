package com.vallenix.android.ke.data;

import com.vallenix.android.common.data.BaseData;

/** A hot search word of the lectures. */
public class HotWord extends BaseData {
}
