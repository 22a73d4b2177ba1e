package com.vallenix.android.ke.my.detail.mark;

import com.vallenix.android.common.data.BaseData;

/** A mark the user set in a lecture. */
public class LectureMark extends BaseData {
}
