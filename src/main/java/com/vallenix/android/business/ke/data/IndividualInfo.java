package com.vallenix.android.business.ke.data;

import com.vallenix.android.common.data.BaseData;

/**
 * What the API tells about the user's own place in a lecture.
 */
public class IndividualInfo extends BaseData {
}
