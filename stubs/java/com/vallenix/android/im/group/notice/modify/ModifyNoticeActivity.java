// Stand-in for a screen of the larger program (not in this code): the group notice editor that the
// chat's more panel opens; an empty page.
package com.vallenix.android.im.group.notice.modify;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.android.im.group.notice.Notice;

public class ModifyNoticeActivity extends com.vallenix.android.common.activity.FbActivity {

    public static void launch(Activity activity, Notice notice, String groupId, String oldNotice, boolean top) {
        activity.startActivity(new Intent(activity, ModifyNoticeActivity.class).putExtra("groupId", groupId)
                .putExtra("oldNotice", oldNotice).putExtra("top", top));
    }
}
