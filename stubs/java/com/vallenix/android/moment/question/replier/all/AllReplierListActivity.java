// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_moment names: an
// empty page.
package com.vallenix.android.moment.question.replier.all;

public class AllReplierListActivity extends com.vallenix.android.common.activity.FbActivity {
}
