// Stand-in for a screen of the larger program (not in this code) that the group profile opens:
// a group's shared files, an empty page.
package com.vallenix.android.im.group.file;

import android.app.Activity;
import android.content.Intent;

public class GroupFileListActivity extends com.vallenix.android.common.activity.FbActivity {

    public static void start(Activity activity, String groupId) {
        activity.startActivity(new Intent(activity, GroupFileListActivity.class).putExtra("groupId", groupId));
    }
}
