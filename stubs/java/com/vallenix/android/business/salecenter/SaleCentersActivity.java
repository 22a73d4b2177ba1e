// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_pay names: an
// empty page.
package com.vallenix.android.business.salecenter;

public class SaleCentersActivity extends com.vallenix.android.common.activity.FbActivity {
}
