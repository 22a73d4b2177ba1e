// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_ke names: an
// empty page.
package com.vallenix.android.ke.history;

public class HistoryEpisodeListActivity extends com.vallenix.android.common.activity.FbActivity {
}
