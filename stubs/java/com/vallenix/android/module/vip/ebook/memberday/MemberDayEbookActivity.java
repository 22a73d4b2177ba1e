// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_vip names: an
// empty page.
package com.vallenix.android.module.vip.ebook.memberday;

public class MemberDayEbookActivity extends com.vallenix.android.common.activity.FbActivity {
}
