// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_moment names: an
// empty page.
package com.vallenix.android.moment.topic.rank;

public class HotSearchRankActivity extends com.vallenix.android.common.activity.FbActivity {
}
