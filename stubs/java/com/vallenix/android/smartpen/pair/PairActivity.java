// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_smartpencommon names: an
// empty page.
package com.vallenix.android.smartpen.pair;

public class PairActivity extends com.vallenix.android.common.activity.FbActivity {
}
