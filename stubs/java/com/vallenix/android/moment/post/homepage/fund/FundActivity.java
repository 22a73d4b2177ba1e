// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_moment names: an
// empty page.
package com.vallenix.android.moment.post.homepage.fund;

public class FundActivity extends com.vallenix.android.common.activity.FbActivity {
}
