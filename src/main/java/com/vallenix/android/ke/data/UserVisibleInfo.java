package com.vallenix.android.ke.data;

import com.vallenix.android.common.data.BaseData;

/** What the user may see of a lecture. */
public class UserVisibleInfo extends BaseData {
}
