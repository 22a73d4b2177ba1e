// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_pay names: an
// empty page.
package com.vallenix.android.module.pay.couponlist;

public class UserCouponGroupActivity extends com.vallenix.android.common.activity.FbActivity {
}
