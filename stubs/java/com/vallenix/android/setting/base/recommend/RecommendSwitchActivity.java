// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_setting_base names: an
// empty page.
package com.vallenix.android.setting.base.recommend;

public class RecommendSwitchActivity extends com.vallenix.android.common.activity.FbActivity {
}
