// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_setting_base names: an
// empty page.
package com.vallenix.android.setting.base.permission;

public class PermissionManageActivity extends com.vallenix.android.common.activity.FbActivity {
}
