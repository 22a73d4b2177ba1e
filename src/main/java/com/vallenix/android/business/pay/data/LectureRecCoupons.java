package com.vallenix.android.business.pay.data;

import com.vallenix.android.common.data.BaseData;

/** The coupons recommended for a lecture. */
public class LectureRecCoupons extends BaseData {
}
