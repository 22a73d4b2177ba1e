/*
 * Shows two kinds of group reminders on a chat screen: a dialog for an unread group notice and a
 * popup for unread messages that mention the user. Both run only when the host reports group type
 * 1. The notice path fetches the unread count and recent notices together and shows the newest
 * notice unless its id is already stored in preferences for this user and group. The mention path
 * fetches the user's group detail, keeps its unread mention list in atMeMessages, and shows a
 * popup below anchorView with a badge counting them. Opening a mention from the popup, or
 * removeAtMeMessage matching one, removes it from the list, marks it read on the server, and
 * refreshes or dismisses the popup.
 */
package com.vallenix.android.im.chat.notice;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.im.data.group.ImMessage;
import com.vallenix.android.im.data.group.ImUserGroupDetail;
import com.vallenix.android.im.data.message.Message;
import com.vallenix.android.im.group.notice.Notice;
import com.vallenix.android.im.group.notice.NoticeUnreadCount;
import com.vallenix.android.im.group.notice.list.NoticeListActivity;
import com.vallenix.android.im.logic.UserInfoManager;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.RelationApi;
import androidx.core.util.Pair;
import unnamed.CollectionUtils;
import unnamed.TextLinkUtils;
import unnamed.ChatTimeFormatUtils;
import unnamed.StringUtils;
import io.reactivex.Observable;
import unnamed.PrefStore;
import unnamed.GroupInfoUtils;
import unnamed.DensityUtils;
import unnamed.NoticeHost;
import unnamed.StatusBarUtils;

public class AsyncNoticeRender {

    public final NoticeHost host;

    /**
     * Null until showAtMePopup has data to show; refreshUnreadBadge does nothing while it is null.
     */
    public PopupWindow popupWindow;

    /**
     * Unread mentions from the last group detail response. Entries are removed as they are opened
     * or matched, and an empty list dismisses the popup.
     */
    public List<ImMessage> atMeMessages;

    public AsyncNoticeRender(NoticeHost noticeHost, View atView) {
        host = noticeHost;
        anchorView = atView;
    }

    public final View anchorView;

    public void renderGroupNotices(TIMGroupDetailInfo timGroupDetailInfo, TIMGroupSelfInfo timGroupSelfInfo, TIMUserProfile timUserProfile) {
        if (host.getGroupType() != 1) {
            return;
        }
        loadNoticeCounts(timGroupDetailInfo, timGroupSelfInfo, timUserProfile);
        fetchGroupDetail();
    }

    public final void fetchGroupDetail() {
        RelationApi.getInstance().getUserGroupDetail(host.getGroupId()).subscribe(new BaseObserver<BaseRsp<ImUserGroupDetail>>() {
            @Override
            public void onSuccess(@NonNull BaseRsp<ImUserGroupDetail> baseRsp) {
                showAtMePopup(baseRsp.getData());
            }
        });
    }

    public final void loadNoticeCounts(final TIMGroupDetailInfo timGroupDetailInfo, final TIMGroupSelfInfo timGroupSelfInfo, TIMUserProfile timUserProfile) {
        if (GroupInfoUtils.isInvalid(timGroupDetailInfo)) {
            return;
        }

        final String groupName = GroupInfoUtils.getDisplayName(timGroupSelfInfo, timUserProfile);
        final boolean isAdmin = GroupInfoUtils.isAdmin(timGroupSelfInfo);
        final String groupId = host.getGroupId();

        // zip waits for both requests. Each falls back to a default on error: a count of 0 or an
        // empty list. A failure in either therefore never fails the pair; it just results in no
        // dialog, because showNoticeDialog needs a positive count and a notice.
        Observable.zip(
                RelationApi.getInstance().getNoticeUnreadCount(groupId)
                        .map(AsyncNoticeRender::extractUnreadCount)
                        .onErrorReturnItem(0),
                RelationApi.getInstance().listNotices(groupId, 0, 2)
                        .map(BaseRsp::getData)
                        .onErrorReturnItem(new ArrayList<>()),
                AsyncNoticeRender::pickLatestNotice
        ).subscribe(new BaseObserver<Pair<Integer, Notice>>() {
            @Override
            public void onSuccess(@NonNull Pair<Integer, Notice> pair) {
                showNoticeDialog(groupName, isAdmin, pair.first, pair.second);
            }
        });
    }

    public final void showNoticeDialog(String groupName, boolean isAdmin, Integer count, Notice notice) {
        // Example: a count of 3 with a notice shows the dialog, while a count of 0, a null count
        // or no notice returns quietly.
        if (count == null || count <= 0 || notice == null) {
            return;
        }

        // The seen marker is stored per user and group and holds the id of the last confirmed
        // notice.
        final String dataKey = "notice_" + UserInfoManager.getInstance().getUserId() + "_" + host.getGroupId();
        final String noticeKey = (String) PrefStore.get("data", dataKey, "");
        if (StringUtils.isEqual(noticeKey, String.valueOf(notice.getId()))) {
            // 已经看过了
            return;
        }

        final FbActivity activity = host.getActivity();
        new BaseDialog(activity, activity.getDialogManager(), null, R.style.Dialog_Transparent) {
            @Override
            public void onCreate(final Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                StatusBarUtils.setTransparentStatusBar(getWindow());
                final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.im_chat_geoup_notice_dialog, null);
                setContentView(contentView);

                // Tapping the backdrop closes the dialog without storing the notice id, so the
                // same notice appears again next time; only the confirm button records it.
                contentView.setOnClickListener(this::onDismissClick);

                TextView noticeContent = contentView.findViewById(R.id.notice_content);
                noticeContent.setText(notice.getContent());
                TextLinkUtils.linkify(noticeContent);

                TextView showMore = contentView.findViewById(R.id.notice_more);
                // With exactly one unread notice the link keeps the layout's default text and
                // color. From two upward, the count is put into the format text, colored orange
                // and given a right arrow.
                if (count > 1) {
                    showMore.setText(String.format("%s条未读公告", count));
                    showMore.setTextColor(Color.parseColor("#FF6D25"));
                    Drawable rightDrawable = showMore.getResources().getDrawable(R.drawable.im_arrow_right_orange);
                    showMore.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                }
                showMore.setOnClickListener(v -> {
                    NoticeListActivity.start(host.getActivity(), host.getGroupId(), isAdmin, groupName, count);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

                TextView noticeInfo = contentView.findViewById(R.id.notice_info);
                noticeInfo.setText(String.format("%s  %s", notice.getEditor(), ChatTimeFormatUtils.formatTime(notice.getUpdatedTime())));

                final View confirmButton = contentView.findViewById(R.id.notice_confirm);
                confirmButton.setOnClickListener(v -> {
                    // The local id is stored regardless of the server call, whose result is
                    // ignored, so the dialog stays suppressed even if marking read fails.
                    PrefStore.put("data", dataKey, String.valueOf(notice.getId()));
                    RelationApi.getInstance().markNoticeRead(host.getGroupId(), notice.getId()).subscribe();
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }

            @SensorsDataInstrumented
            private void onDismissClick(final View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        }.show();
    }

    @SensorsDataInstrumented
    private void onPopupClick(View view) {
        // With no pending mentions the click is only tracked.
        if (CollectionUtils.isEmpty(atMeMessages)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // The first pending mention is taken off the list before the dialog shows, so repeated
        // taps walk through the list one entry at a time.
        ImMessage messageData = atMeMessages.remove(0);
        String openId = messageData.getSender().getIdentifier();
        String userName = messageData.getSender().getNameCard();
        // The dialog's positive button reports the sender's identifier and name card to the host
        // through reportAtMe.
        AtMeMessageDialog dialog = new AtMeMessageDialog(host.getActivity(), host.getActivity().getDialogManager(), messageData, msg -> reportAtMeClick(openId, userName, msg));
        dialog.show();
        markAtMeRead(messageData.getId());
        refreshUnreadBadge();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void reportAtMeClick(String openId, String userName, ImMessage imMessage) {
        host.reportAtMe(openId, userName);
    }

    public final void markAtMeRead(long id) {
        RelationApi.getInstance().markAtMeRead(host.getGroupId(), id).subscribe();
    }

    public void removeAtMeMessage(final Message message) {
        if (CollectionUtils.isEmpty(atMeMessages) || message == null || message.getTimMessage() == null) {
            return;
        }
        // Chat messages are matched to mentions by comparing the SDK sequence number with the
        // mention id, and only the first match is removed.
        long msgId = message.getTimMessage().getSeq();
        for (int i = 0; i < atMeMessages.size(); i++) {
            if (atMeMessages.get(i).getId() == msgId) {
                markAtMeRead(atMeMessages.remove(i).getId());
                refreshUnreadBadge();
                return;
            }
        }
    }

    public final void refreshUnreadBadge() {
        if (popupWindow == null) {
            return;
        }

        if (CollectionUtils.isEmpty(atMeMessages)) {
            popupWindow.dismiss();
            return;
        }
        TextView unreadTv = popupWindow.getContentView().findViewById(R.id.unread_at_num);
        // The badge is capped at 99, so 150 pending mentions display as 99.
        unreadTv.setText(String.valueOf(Math.min(atMeMessages.size(), 99)));
    }

    public final void showAtMePopup(ImUserGroupDetail data) {
        if (data == null || CollectionUtils.isEmpty(data.getUnreadAtMeMessages())) {
            return;
        }
        atMeMessages = data.getUnreadAtMeMessages();
        View contentView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.im_chat_group_at_me_view, null);
        // The popup is sized to its content and is not focusable, so it does not take input focus
        // from the screen.
        popupWindow = new PopupWindow(
                contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false
        );

        // The badge is filled before showing; the list is known to be non-empty here, so this call
        // does not dismiss the popup.
        refreshUnreadBadge();

        contentView.setOnClickListener(this::onPopupClick);

        // Placed below the anchor, aligned to its end edge and shifted 10dp down.
        popupWindow.showAsDropDown(anchorView, 0, DensityUtils.dp2px(10.0F), Gravity.END | Gravity.BOTTOM);
    }

    public static Integer extractUnreadCount(final BaseRsp<NoticeUnreadCount> baseRsp) throws Exception {
        // Throws if the response carries no data. Inside the zip this becomes an error that
        // onErrorReturnItem turns into 0.
        return baseRsp.getData().getUnReadCount();
    }

    /**
     * Picks the notice with the greatest updated time. On a tie the earlier notice in the list
     * wins, and an empty list pairs the count with null.
     */
    public static Pair<Integer, Notice> pickLatestNotice(final Integer unreadCount, final List<Notice> notices) throws Exception {
        Notice result = null;
        for (final Notice notice : notices) {
            if (result == null || result.getUpdatedTime() < notice.getUpdatedTime()) {
                result = notice;
            }
        }
        return new Pair<>(unreadCount, result);
    }
}
