// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_sundries names: an
// empty page.
package com.vallenix.android.sundries.jpserverlist;

public class PrimeEntranceActivity extends com.vallenix.android.common.activity.FbActivity {
}
