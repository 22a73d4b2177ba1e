// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_ke names: an
// empty page.
package com.vallenix.android.ke.my.hidden;

public class HiddenLectureListActivity extends com.vallenix.android.common.activity.FbActivity {
}
