package com.vallenix.android.im.chat.subpage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.im.R;

import unnamed.StringUtils;

/**
 * A chat member's card, opened from the member's avatar: the name as the IM service knows it
 * (else the user id) and, when the chat page asks for details, the user id and the group.
 */
public class UserInfoDialog extends BaseDialog {
    private final String userId;
    private final String groupId;
    private boolean showDetail;

    public UserInfoDialog(Context context, DialogManager dialogManager, String userId, String groupId, boolean isC2C) {
        super(context, dialogManager, null);
        this.userId = userId;
        this.groupId = groupId;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_user_info_dialog);
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(userId);
        String name = profile == null || StringUtils.isEmpty(profile.getNickName()) ? userId : profile.getNickName();
        ((TextView) findViewById(R.id.user_name)).setText(name);
        TextView detail = findViewById(R.id.user_detail);
        detail.setVisibility(showDetail ? View.VISIBLE : View.GONE);
        detail.setText(StringUtils.isEmpty(groupId) ? "ID：" + userId : "ID：" + userId + "  群：" + groupId);
    }
}
