// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_vip names: an
// empty page.
package com.vallenix.android.module.vip.systemclassrighits;

public class SystemClassRightsActivity extends com.vallenix.android.common.activity.FbActivity {
}
