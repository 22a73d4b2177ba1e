// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_share names: an
// empty page.
package com.vallenix.android.module.share.complain;

public class ComplainActivity extends com.vallenix.android.common.activity.FbActivity {
}
