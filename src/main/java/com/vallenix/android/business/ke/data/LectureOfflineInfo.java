package com.vallenix.android.business.ke.data;

import com.vallenix.android.common.data.BaseData;

/**
 * The offline (in-person) part of a lecture.
 */
public class LectureOfflineInfo extends BaseData {
}
