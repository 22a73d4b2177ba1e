// Stand-in for a screen of the larger program (not in this code) that the group profile opens:
// a group's notices, an empty page.
package com.vallenix.android.im.group.notice.list;

import android.app.Activity;
import android.content.Intent;

public class NoticeListActivity extends com.vallenix.android.common.activity.FbActivity {

    public static void start(Activity activity, String groupId, boolean isAdmin, String nameCard, int unreadCount) {
        activity.startActivity(new Intent(activity, NoticeListActivity.class).putExtra("groupId", groupId)
                .putExtra("isAdmin", isAdmin).putExtra("nameCard", nameCard).putExtra("unreadCount", unreadCount));
    }
}
