// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_vip names: an
// empty page.
package com.vallenix.android.module.vip.ebook.detail;

public class EBookDetailActivity extends com.vallenix.android.common.activity.FbActivity {
}
