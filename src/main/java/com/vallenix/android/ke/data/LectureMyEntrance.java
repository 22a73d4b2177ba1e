package com.vallenix.android.ke.data;

import com.vallenix.android.common.data.BaseData;

/** The entrances shown on a bought lecture. */
public class LectureMyEntrance extends BaseData {
}
