// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_setting names: an
// empty page.
package com.vallenix.android.setting.wallet.coupon;

public class ExchangeHistoryActivity extends com.vallenix.android.common.activity.FbActivity {
}
