// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_ke names: an
// empty page.
package com.vallenix.android.ke.my.detail.extra;

public class ExtraEpisodeListActivity extends com.vallenix.android.common.activity.FbActivity {
}
