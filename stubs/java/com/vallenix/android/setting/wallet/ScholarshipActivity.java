// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_setting names: an
// empty page.
package com.vallenix.android.setting.wallet;

public class ScholarshipActivity extends com.vallenix.android.common.activity.FbActivity {
}
