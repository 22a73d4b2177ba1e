// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_im names: an
// empty page.
package com.vallenix.android.im.group.memberlist;

public class GroupMemberActivity extends com.vallenix.android.common.activity.FbActivity {
}
