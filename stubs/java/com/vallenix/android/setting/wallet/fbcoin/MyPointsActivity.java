// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_setting names: an
// empty page.
package com.vallenix.android.setting.wallet.fbcoin;

public class MyPointsActivity extends com.vallenix.android.common.activity.FbActivity {
}
