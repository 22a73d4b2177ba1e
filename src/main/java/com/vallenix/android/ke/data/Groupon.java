package com.vallenix.android.ke.data;

import com.vallenix.android.common.data.BaseData;

/** A group purchase started for a lecture. */
public class Groupon extends BaseData {
}
