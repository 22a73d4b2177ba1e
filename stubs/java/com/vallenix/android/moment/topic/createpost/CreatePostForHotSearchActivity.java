// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_moment names: an
// empty page.
package com.vallenix.android.moment.topic.createpost;

public class CreatePostForHotSearchActivity extends com.vallenix.android.common.activity.FbActivity {
}
