package com.vallenix.android.business.pay.data;

import com.vallenix.android.common.data.BaseData;

/** The answer to receiving a coupon. */
public class CouponReceiveRsp extends BaseData {
}
