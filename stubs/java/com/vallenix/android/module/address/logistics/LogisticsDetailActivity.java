// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_address names: an
// empty page.
package com.vallenix.android.module.address.logistics;

public class LogisticsDetailActivity extends com.vallenix.android.common.activity.FbActivity {
}
