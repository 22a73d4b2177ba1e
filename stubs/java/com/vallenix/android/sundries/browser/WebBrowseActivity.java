// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_sundries names: an
// empty page.
package com.vallenix.android.sundries.browser;

public class WebBrowseActivity extends com.vallenix.android.common.activity.FbActivity {
}
