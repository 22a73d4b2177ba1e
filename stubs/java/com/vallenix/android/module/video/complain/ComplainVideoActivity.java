// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_video names: an
// empty page.
package com.vallenix.android.module.video.complain;

public class ComplainVideoActivity extends com.vallenix.android.common.activity.FbActivity {
}
