// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_smartpencommon names: an
// empty page.
package com.vallenix.android.smartpen.config;

public class PenConfigActivity extends com.vallenix.android.common.activity.FbActivity {
}
