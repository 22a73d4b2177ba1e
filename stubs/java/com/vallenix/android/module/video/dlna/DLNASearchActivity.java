// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_video names: an
// empty page.
package com.vallenix.android.module.video.dlna;

public class DLNASearchActivity extends com.vallenix.android.common.activity.FbActivity {
}
