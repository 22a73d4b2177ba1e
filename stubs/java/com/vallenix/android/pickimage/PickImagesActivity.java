// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_pickimage names: an
// empty page.
package com.vallenix.android.pickimage;

public class PickImagesActivity extends com.vallenix.android.common.activity.FbActivity {
}
