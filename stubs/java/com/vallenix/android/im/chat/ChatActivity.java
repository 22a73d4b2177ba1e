// Stand-in for the chat screen of the larger program (not in this code) that VallenixRouter_im
// names: it shows the conversation's peer and hosts the first commit's pieces that need no message
// list: the quick questions above the input (PromptInputRender) and, in a group chat, the group's
// unread notice and @-me popup (AsyncNoticeRender). A tapped @-me message puts "@name " in the input.
package com.vallenix.android.im.chat;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.im.chat.input.PromptInputRender;
import com.vallenix.android.im.chat.notice.AsyncNoticeRender;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;

import java.util.Collections;
import java.util.List;

import unnamed.ChatHost;
import unnamed.GroupInfoUtils;
import unnamed.NoticeHost;

public class ChatActivity extends BaseActivity implements ChatHost, NoticeHost {

    @PathVariable
    public String identify;
    /** 1 a group chat, 2 a chat with one user. */
    @RequestParam
    public int type = 2;

    private TIMGroupDetailInfo groupInfo;

    @Override
    public int getLayoutId() {
        return R.layout.im_chat_host_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.chat_title)).setText(identify);
        new PromptInputRender(this, findViewById(R.id.prompt_panel)).loadPrompt();
        if (type != 1) {
            return;
        }
        TIMGroupManager.getInstance().getGroupInfo(Collections.singletonList(identify), new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> results) {
                groupInfo = results.isEmpty() ? null : results.get(0);
                if (groupInfo == null) {
                    return;
                }
                ((TextView) findViewById(R.id.chat_title)).setText(GroupInfoUtils.getGroupName(groupInfo));
                TIMGroupManager.getInstance().getSelfInfo(identify, new TIMValueCallBack<TIMGroupSelfInfo>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(TIMGroupSelfInfo selfInfo) {
                        new AsyncNoticeRender(ChatActivity.this, findViewById(R.id.chat_title)).renderGroupNotices(groupInfo, selfInfo,
                                TIMFriendshipManager.getInstance().queryUserProfile(TIMManager.getInstance().getLoginUser()));
                    }
                });
            }
        });
    }

    @Override
    public int getConversationType() {
        return type;
    }

    @Override
    public String getIdentify() {
        return identify;
    }

    @Override
    public String getGroupId() {
        return identify;
    }

    /** The group's category (its custom field "GroupCategory"). */
    @Override
    public int getGroupType() {
        return groupInfo == null ? 0 : GroupInfoUtils.getGroupCategory(groupInfo);
    }

    @Override
    public void reportAtMe(String openId, String userName) {
        ((EditText) findViewById(R.id.chat_input_text)).append("@" + userName + " ");
    }
}
