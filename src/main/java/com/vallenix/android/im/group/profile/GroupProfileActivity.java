/*
 * Shows and edits the settings of one IM group, which the route path variable identifies. onCreate
 * waits for the group info cache and the user's own group info, then fetches the group detail and
 * passes it to applyGroupDetail, which picks the visible rows and click handlers by the user's
 * role and the group's content type. Changes go out through Tencent IM modify calls (join option,
 * message option) or request objects (shut up, dismiss, quit). Quit and dismiss are confirmed in
 * the nested QuitGroupDialog, whose click comes back as a DIALOG_BUTTON_CLICKED broadcast. The
 * dialog reads the static owner flag and group name that applyGroupDetail and onActivityResult
 * keep current.
 */
package com.vallenix.android.im.group.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.common.fragment.dialog.FbAlertDialogFragment;
import com.vallenix.android.common.ui.ProfileItem;
import com.vallenix.android.im.R;
import com.vallenix.android.im.base.ImBaseActivity;
import com.vallenix.android.im.group.file.GroupFileListActivity;
import com.vallenix.android.im.group.notice.list.NoticeListActivity;
import com.vallenix.android.im.logic.GroupInfoManager;
import com.vallenix.android.im.logic.UserInfoManager;
import com.vallenix.android.im.ui.ListPickerDialog;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupAddOpt;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;

import java.util.HashMap;
import java.util.Map;

import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.BroadcastRegistration;
import unnamed.ChatSwitchManager;
import unnamed.DialogButtonClickIntent;
import unnamed.DismissGroupRequest;
import unnamed.FriendshipFetcher;
import unnamed.GroupInfoLoader;
import unnamed.GroupInfoUtils;
import unnamed.GroupShutUpRequest;
import unnamed.MuteOptions;
import io.reactivex.Observable;
import unnamed.QuitGroupRequest;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.StringUtils;

/**
 * 群聊设置页，展示群基本信息及相关设置
 */
@Route("/im/group/{identify}/profile")
public class GroupProfileActivity extends ImBaseActivity implements View.OnClickListener {

    /**
     * Group id filled from the {identify} route segment; every load, modify and route call in this
     * class is keyed by it.
     */
    @PathVariable
    private String identify;

    /**
     * Passed unchanged to the notice list in openNoticeList.
     */
    @RequestParam
    private int unreadNoticeCount;

    @BindView(R.id.groupName)
    public ProfileItem nameView;

    @BindView(R.id.groupNotice)
    public ProfileItem groupNoticeView;

    @BindView(R.id.groupFile)
    public ProfileItem groupFileView;

    @BindView(R.id.groupLeave)
    public ProfileItem groupLeaveView;

    @BindView(R.id.groupFeedback)
    public ProfileItem groupFeedbackView;

    @BindView(R.id.groupBirthday)
    public ProfileItem groupBirthdayView;


    @BindView(R.id.member)
    public ProfileItem memberView;

    //禁言
    @BindView(R.id.setAllShutUp)
    public ProfileItem setAllShutUpView;

    @BindView(R.id.quit_group_btn)
    public TextView quitGroupBtn;

    /**
     * The user's own name card, later passed to the notice list; when empty, onNoticeClick falls
     * back to the nickname or identifier from the self profile and stores it here.
     */
    public String nameCard;

    /**
     * Read from the "ContentId" custom field and inserted into the leave, feedback and birthday
     * web routes.
     */
    public String contentId;
    /**
     * Read from the "ContentType" custom field; "5" selects the quit/dismiss-button layout, and
     * "2" together with the chat switch shows the leave, feedback and birthday rows.
     */
    public String contentType;

    public final String TAG = "GroupProfileActivity";

    /**
     * Refreshed from the server's ShutUpTime each time the shut-up row is tapped; when true the
     * picker offers only a cancel entry and any choice sends a duration of 0.
     */
    public boolean isAllShutUp = false;

    /**
     * Keyed by the displayed label, so a label picked in the list maps back to its option; built
     * only when the user is in the group, in the same branch that wires the messageNotify click.
     */
    public Map<String, TIMGroupReceiveMessageOpt> receiveMessageOptMap;

    /**
     * Built only for roles 300 and 400, in the same block that makes the addOpt row clickable.
     */
    public Map<String, TIMGroupAddOpt> addOptMap;
    /**
     * Static so QuitGroupDialog can read it without a reference to the activity; applyGroupDetail
     * sets it and it holds whatever value was set last.
     */
    public static boolean isGroupOwner;
    public static String groupName;
    /**
     * Request code for EditGroupNameActivity, matched in onActivityResult.
     */
    public final int REQUEST_EDIT_GROUP_NAME = 100;
    public final int GROUP_TYPE_NORMAL = 200;
    /**
     * Role from GroupInfoManager; stays 0 until applyGroupDetail runs.
     */
    public int groupType = 0;

    public static boolean isGroupOwner() {
        return isGroupOwner;
    }

    public static String getGroupName() {
        return groupName;
    }

    @Override
    public BroadcastRegistration createBroadcastRegistration() {
        // Registers this activity so onBroadcast receives the dialog button clicks from
        // QuitGroupDialog.
        return super.createBroadcastRegistration().register("DIALOG_BUTTON_CLICKED", this);
    }

    /**
     * applyGroupDetail runs after this and sets the member row's visibility again for roles 300,
     * 400 and GROUP_TYPE_NORMAL.
     */
    private void handleSelfInfo(TIMGroupSelfInfo selfInfo) throws Exception {
        if (StringUtils.isEmpty(selfInfo.getNameCard())) {
            memberView.setVisibility(View.GONE);
        } else {
            nameCard = selfInfo.getNameCard();
        }
    }

    /**
     * The self info argument is not used; the flatMap only orders the detail fetch after
     * handleSelfInfo has run.
     */
    private Observable loadGroupDetail(TIMGroupSelfInfo selfInfo) throws Exception {
        return GroupInfoLoader.getGroupDetail(identify);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress dialog stays up until the observer's onFinish.
        dialogManager.showProgress(this, "");
        // 获取自身群资料失败时使用仅含当前用户 id 的默认资料
        Observable.zip(
                GroupInfoManager.getInstance().ensureLoaded(),
                GroupInfoLoader.getSelfInfo(identify).onErrorReturnItem(new TIMGroupSelfInfo(String.valueOf(AccountManager.getInstance().getUid()))).doOnNext(this::handleSelfInfo).flatMap(this::loadGroupDetail),
                (aBoolean, detailInfo) -> detailInfo
        ).subscribe(new ApiObserverNew<TIMGroupDetailInfo>() {
            // Dismisses the progress dialog shown at the start of onCreate.
            @Override
            public void onFinish() {
                super.onFinish();
                dialogManager.dismissProgress();
            }

            // Only the detail arrives here, because zip's combiner drops the ensureLoaded value;
            // both sources must emit first.
            @Override
            public void onSuccess(TIMGroupDetailInfo timGroupDetailInfo) {
                applyGroupDetail(timGroupDetailInfo);
            }
        });
    }

    /**
     * Reads the custom fields, owner flag and role, then sets up rows in order: role-based rows,
     * name, content-type rows, join option, message option, and last the manager-only clicks. For
     * example, role GROUP_TYPE_NORMAL with category 2 hides both the shut-up and member rows and
     * hides the name arrow.
     */
    public void applyGroupDetail(TIMGroupDetailInfo groupDetailInfo) {
        contentId = GroupInfoUtils.getCustomInfo(groupDetailInfo, "ContentId");
        contentType = GroupInfoUtils.getCustomInfo(groupDetailInfo, "ContentType");

        // Compares the group owner with the current user id; this drives the quit button text and
        // the dialog message.
        isGroupOwner = groupDetailInfo.getGroupOwner().equals(UserInfoManager.getInstance().getUserId());
        // Depends on the cache that ensureLoaded in onCreate's zip has loaded.
        groupType = GroupInfoManager.getInstance().getRole(identify);
        memberView.setOnClickListener(this);

        // Roles 300 and 400 are the same pair isManagerGroup tests; they get the shut-up row and
        // the member row.
        if (groupType == 300 | groupType == 400) {
            setAllShutUpView.setVisibility(View.VISIBLE);
            setAllShutUpView.setOnClickListener(this::onShutUpViewClick);
            memberView.setVisibility(View.VISIBLE);
            nameView.setArrowHidden(true);
        } else if (groupType == GROUP_TYPE_NORMAL) {
            setAllShutUpView.setVisibility(View.GONE);
            // Category 2 hides the member row and the name arrow.
            boolean isJYBEGroup = GroupInfoUtils.getGroupCategory(groupDetailInfo) == 2;
            memberView.setVisibility(isJYBEGroup ? View.GONE : View.VISIBLE);
            nameView.setArrowHidden(isJYBEGroup);
        } else {
            // Any other role, including 0, gets a toast and closes; finish() does not return, so
            // the rest of this method still runs.
            Toast.makeText(this, getString(R.string.illegal_operation), Toast.LENGTH_SHORT).show();
            finish();
        }

        nameView.setName("群名称");
        // Stored in the static field as well, for QuitGroupDialog and the name editor.
        groupName = GroupInfoManager.getInstance().getGroupName(identify);
        nameView.setDesc(groupName);

        // Content type "5" hides the five feature rows and shows a single button, which reads
        // dismiss for the owner and quit for others.
        if (StringUtils.isEqual(contentType, "5")) {
            groupNoticeView.setVisibility(View.GONE);
            groupFileView.setVisibility(View.GONE);
            groupLeaveView.setVisibility(View.GONE);
            groupFeedbackView.setVisibility(View.GONE);
            groupBirthdayView.setVisibility(View.GONE);
            quitGroupBtn.setVisibility(View.VISIBLE);
            quitGroupBtn.setText(getString(isGroupOwner ? R.string.chat_setting_dismiss : R.string.chat_setting_quit));
            quitGroupBtn.setOnClickListener(this);
        } else {
            groupNoticeView.setVisibility(View.VISIBLE);
            groupNoticeView.setOnClickListener(this::onNoticeClick);
            groupFileView.setVisibility(View.VISIBLE);
            groupFileView.setOnClickListener(this::onFileClick);
            // Needs the global chat switch enabled and content type "2"; all three extra rows
            // share this one flag.
            boolean showLeaveAndFeedback = ChatSwitchManager.getInstance().isEnabled() && contentType.equals("2");
            groupLeaveView.setVisibility(showLeaveAndFeedback ? View.VISIBLE : View.GONE);
            groupFeedbackView.setVisibility(showLeaveAndFeedback ? View.VISIBLE : View.GONE);
            groupBirthdayView.setVisibility(showLeaveAndFeedback ? View.VISIBLE : View.GONE);
            // Listeners are attached even when the rows are hidden, so they take effect if the
            // rows become visible.
            groupLeaveView.setOnClickListener(this::onLeaveClick);
            groupFeedbackView.setOnClickListener(this::onFeedbackClick);
            groupBirthdayView.setOnClickListener(this::onBirthdayClick);
            quitGroupBtn.setVisibility(View.GONE);
        }

        ProfileItem addOptItem = findViewById(R.id.addOpt);
        // Any add option not listed here leaves the row's description as the layout set it.
        switch (groupDetailInfo.getAddOption()) {
            case TIM_GROUP_ADD_AUTH:
                addOptItem.setDesc(getString(R.string.chat_setting_group_auth));
                break;
            case TIM_GROUP_ADD_ANY:
                addOptItem.setDesc(getString(R.string.chat_setting_group_all_accept));
                break;
            case TIM_GROUP_ADD_FORBID:
                addOptItem.setDesc(getString(R.string.chat_setting_group_all_reject));
                break;
        }

        ProfileItem messageNotify = findViewById(R.id.messageNotify);
        // When the user is not in the group the row is hidden and receiveMessageOptMap stays null.
        if (GroupInfoManager.getInstance().isInGroup(identify)) {
            switch (GroupInfoManager.getInstance().getMessageOpt(identify)) {
                case NotReceive:
                    messageNotify.setDesc(getString(R.string.chat_setting_no_rev));
                    break;
                case ReceiveAndNotify:
                    messageNotify.setDesc(getString(R.string.chat_setting_rev_notify));
                    break;
                case ReceiveNotNotify:
                    messageNotify.setDesc(getString(R.string.chat_setting_rev_not_notify));
                    break;
            }
            messageNotify.setOnClickListener(this);
            // Built from the same label strings used for the description, so a picked label maps
            // back to its option.
            receiveMessageOptMap = new HashMap<>();
            receiveMessageOptMap.put(getString(R.string.chat_setting_no_rev), TIMGroupReceiveMessageOpt.NotReceive);
            receiveMessageOptMap.put(getString(R.string.chat_setting_rev_not_notify), TIMGroupReceiveMessageOpt.ReceiveNotNotify);
            receiveMessageOptMap.put(getString(R.string.chat_setting_rev_notify), TIMGroupReceiveMessageOpt.ReceiveAndNotify);
        } else {
            messageNotify.setVisibility(View.GONE);
        }

        // Managers can change the join option and edit the name; showArrow reverses the
        // setArrowHidden(true) done for these roles above.
        if (isManagerGroup()) {
            addOptItem.setOnClickListener(this);
            addOptMap = new HashMap<>();
            addOptMap.put(getString(R.string.chat_setting_group_auth), TIMGroupAddOpt.TIM_GROUP_ADD_AUTH);
            addOptMap.put(getString(R.string.chat_setting_group_all_accept), TIMGroupAddOpt.TIM_GROUP_ADD_ANY);
            addOptMap.put(getString(R.string.chat_setting_group_all_reject), TIMGroupAddOpt.TIM_GROUP_ADD_FORBID);
            nameView.showArrow();
            nameView.setOnClickListener(this);
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_group_chat_setting;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Reacts only to an OK result from the name editor started in onClick.
        if (requestCode == REQUEST_EDIT_GROUP_NAME && resultCode == RESULT_OK) {
            // Stored in the static groupName, so getGroupName and the name editor see the new value.
            groupName = intent.getStringExtra("groupName");
            nameView.setDesc(groupName);

            // Returns the new name to whoever started this screen, under "result.group.name".
            Intent backIntent = new Intent();
            backIntent.putExtra("result.group.name", groupName);
            setResult(RESULT_OK, backIntent);

            // Refreshes the cached group so other screens see the new name.
            GroupInfoManager.getInstance().refreshGroup(identify);
        }
    }

    @Override
    public void onBroadcast(Intent intent) {
        // Handles only clicks that came from this activity's QuitGroupDialog.
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")
                && new DialogButtonClickIntent(intent).isFrom(this, QuitGroupDialog.class)) {
            // The owner dismisses the group and everyone else quits with their own user id; both
            // paths close this screen on success.
            if (isGroupOwner) {
                //群主点击解散
                new DismissGroupRequest(identify) {
                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        super.onFailed(errorCode, errorMessage);
                        ToastUtils.showShort(errorMessage);
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        super.onSuccess(aBoolean);
                        ToastUtils.showShort(R.string.chat_setting_dismiss_succ);
                        GroupProfileActivity.this.finish();
                    }
                }.call(getActivity());
            } else {
                //群成员点击退出
                new QuitGroupRequest(identify, UserInfoManager.getInstance().getUserId()) {
                    // Shows a success toast and closes this screen.
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        super.onSuccess(aBoolean);
                        ToastUtils.showShort(R.string.chat_setting_quit_succ);
                        GroupProfileActivity.this.finish();
                    }
                }.call(getActivity());
            }

        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only opens the confirmation dialog; the quit or dismiss request is sent from
        // onBroadcast.
        if (v.getId() == R.id.quit_group_btn) {
            Analytics.getInstance().logClick(getActivity(), "30040205");
            new QuitGroupDialog().show(getSupportFragmentManager(), QuitGroupDialog.class.getName());
        } else if (v.getId() == R.id.member) {
            // The click is logged only for content type "5", but the member list opens for every
            // content type.
            if ("5".equals(contentType)) {
                Analytics.getInstance().logClick(getActivity(), "30040203");
            }
            RouteRequest routeRequest = new RouteRequest.Builder()
                    .uri(String.format("/im/group/%s/member", identify))
                    .build();
            Router.getInstance().route(getActivity(), routeRequest);
        } else if (v.getId() == R.id.addOpt) {

            // The order follows HashMap iteration; which indexes this same array, so the
            // label-to-option lookup stays correct whatever the order.
            final String[] options = addOptMap.keySet().toArray(new String[addOptMap.size()]);

            new ListPickerDialog()
                    .show(options, getSupportFragmentManager(), new DialogInterface.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            TIMGroupManager.ModifyGroupInfoParam modifyGroupInfoParam = new TIMGroupManager.ModifyGroupInfoParam(identify);
                            // Sends the option picked from the list to the server as the group's
                            // new join option.
                            modifyGroupInfoParam.setAddOption(addOptMap.get(options[which]));
                            TIMGroupManager.getInstance().modifyGroupInfo(modifyGroupInfoParam, new TIMCallBack() {
                                @Override
                                public void onError(int i, String s) {
                                    Toast.makeText(GroupProfileActivity.this, getString(R.string.chat_setting_change_err), Toast.LENGTH_SHORT).show();
                                }

                                // Updates the row only after the server confirms the change.
                                @Override
                                public void onSuccess() {
                                    ((ProfileItem) findViewById(R.id.addOpt)).setDesc(options[which]);
                                }
                            });
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    });
        } else if (v.getId() == R.id.groupName) {
            // Passes the current name so the editor can start from it; the result comes back in
            // onActivityResult.
            EditGroupNameActivity.start(this, groupName, identify, REQUEST_EDIT_GROUP_NAME);
        } else if (v.getId() == R.id.messageNotify) {
            // Works like the join option picker, but changes the user's own member setting for
            // receiving messages.
            final String[] options = receiveMessageOptMap.keySet().toArray(new String[receiveMessageOptMap.size()]);
            new ListPickerDialog()
                    .show(options, getSupportFragmentManager(), new DialogInterface.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            TIMGroupManager.ModifyMemberInfoParam modifyMemberInfoParam = new TIMGroupManager.ModifyMemberInfoParam(identify, UserInfoManager.getInstance().getUserId());
                            modifyMemberInfoParam.setReceiveMessageOpt(receiveMessageOptMap.get(options[which]));
                            TIMGroupManager.getInstance().modifyMemberInfo(modifyMemberInfoParam, new TIMCallBack() {
                                @Override
                                public void onError(int i, String s) {
                                    Toast.makeText(GroupProfileActivity.this, getString(R.string.chat_setting_change_err), Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSuccess() {
                                    ((ProfileItem) findViewById(R.id.messageNotify)).setDesc(options[which]);
                                }
                            });
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    });
        }
        // Tracking runs for every click, including ids not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onShutUpViewClick(View view) {
        // Fetches the state from the server on each tap instead of using a cached value.
        fetchShutUpTime();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reads the "ShutUpTime" custom field from a fresh detail. An empty value gives an error toast
     * and no picker. Otherwise a value above 0 sets isAllShutUp: "0" gives the full duration list,
     * and "3600" gives only the cancel entry.
     */
    public final void fetchShutUpTime() {
        GroupInfoLoader.getGroupDetail(identify)
                .subscribe(new ApiObserverNew<TIMGroupDetailInfo>() {
                    @Override
                    public void onSuccess(TIMGroupDetailInfo timGroupDetailInfo) {
                        String shutUpKey = GroupInfoUtils.getCustomInfo(timGroupDetailInfo, "ShutUpTime");
                        if (StringUtils.isEmpty(shutUpKey)) {
                            ToastUtils.showShort(R.string.group_member_shut_up_time_fetch_error);
                        } else {
                            isAllShutUp = Long.parseLong(shutUpKey) > 0;
                            showShutUpPicker();
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        ToastUtils.showShort(R.string.group_member_shut_up_time_fetch_error);
                    }
                });
    }

    /**
     * value indexes MuteOptions.DURATIONS, which is expected to line up with MuteOptions.LABELS;
     * in the all-shut-up case the single cancel entry always sends 0.
     */
    public final void showShutUpPicker() {
        new ListPickerDialog().show(getShutUpOptions(), getSupportFragmentManager(), (dialog, value) -> {
            // 已全体禁言时只提供取消选项，时长为 0 表示取消
            long shutUpTime = isAllShutUp ? 0L : MuteOptions.DURATIONS[value];
            new GroupShutUpRequest(identify, shutUpTime) {
                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    super.onFailed(errorCode, errorMessage);
                    // The failure text depends on whether 0 (cancel) or a duration was sent.
                    if (shutUpTime == 0) {
                        ToastUtils.showShort("取消全体禁言失败");
                    } else {
                        ToastUtils.showShort("设置全体禁言失败");
                    }
                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                    super.onSuccess(aBoolean);
                    // A success callback can still carry false, so the boolean decides between the
                    // success and failure text.
                    if (shutUpTime == 0) {
                        ToastUtils.showShort(aBoolean ? "取消全体禁言成功" : "取消全体禁言失败");
                    } else {
                        ToastUtils.showShort(aBoolean ? "设置全体禁言成功" : "设置全体禁言失败");
                    }
                }
            }.call(GroupProfileActivity.this);
            SensorsDataAutoTrackHelper.trackDialog(dialog, value);
        });
    }

    @SensorsDataInstrumented
    private void onNoticeClick(View view) {
        // Opens the notice list directly when the name card is known; otherwise it first fetches
        // the self profile to fill nameCard.
        if (!StringUtils.isEmpty(nameCard)) {
            openNoticeList();
        } else {
            FriendshipFetcher.getSelfProfile().subscribe(new ApiObserverNew<TIMUserProfile>(this) {
                @Override
                public void onSuccess(TIMUserProfile profile) {
                    nameCard = !StringUtils.isEmpty(profile.getNickName()) ? profile.getNickName() : profile.getIdentifier();
                    openNoticeList();
                }
            });
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onFileClick(View view) {
        // Opens the file list for this group.
        GroupFileListActivity.start(this, identify);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLeaveClick(View view) {
        // Opens the web route with contentId in the fragment; for example, contentId "42" gives
        // urlParam "#/leave/42/0".
        RouteRequest routeRequest = new RouteRequest.Builder()
                .uri("/cordova")
                .addParam("urlParam", String.format("#/leave/%s/0", contentId))
                .build();
        Router.getInstance().route(getBaseContext(), routeRequest);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onFeedbackClick(View view) {
        // Same pattern as onLeaveClick, with the "#/feedback/%s/0" fragment.
        RouteRequest routeRequest = new RouteRequest.Builder()
                .uri("/cordova")
                .addParam("urlParam", String.format("#/feedback/%s/0", contentId))
                .build();
        Router.getInstance().route(getBaseContext(), routeRequest);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBirthdayClick(View view) {
        // Same pattern as onLeaveClick, with the "#/birthday/%s/0" fragment.
        RouteRequest routeRequest = new RouteRequest.Builder()
                .uri("/cordova")
                .addParam("urlParam", String.format("#/birthday/%s/0", contentId))
                .build();
        Router.getInstance().route(getBaseContext(), routeRequest);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void openNoticeList() {
        // The management flag passed on is true for roles 300 and 400.
        int type = this.groupType;
        NoticeListActivity.start(this, identify, type == 300 || type == 400, nameCard, unreadNoticeCount);
    }

    /**
     * Returns the full label list when the group is not all shut up, or only a cancel label when
     * it is.
     */
    public final String[] getShutUpOptions() {
        if (!isAllShutUp) {
            return MuteOptions.LABELS;
        } else {
            return new String[]{getString(R.string.group_member_quiet_cancel)};
        }
    }

    /**
     * Uses the same role pair as the branch in applyGroupDetail that shows the shut-up row.
     */
    public final boolean isManagerGroup() {
        return (groupType == 400 | groupType == 300);
    }

    /**
     * Confirms quit or dismiss; the activity's onBroadcast checks that the broadcast came from
     * this dialog class. It reads the static owner flag and group name, so its text matches the
     * last applyGroupDetail or name edit.
     */
    public static class QuitGroupDialog extends FbAlertDialogFragment {

        @Override
        public String getMessage() {
            // The owner sees a dismiss warning; others see the group name inserted into a quit
            // message.
            return GroupProfileActivity.isGroupOwner() ? "解散该群后所有用户将默认被踢出，请谨慎操作" : String.format("你将退出%s\n退群后你将无法接收群内消息", GroupProfileActivity.getGroupName());
        }

        @Override
        public void onNegativeClick() {
            // Logs the same event id as the positive button, telling the two apart by the "type"
            // value.
            HashMap<String, String> extra = new HashMap<>();
            extra.put("type", "放弃退出");
            Analytics.getInstance().logEvent(getActivity(), "30040206", extra);
            super.onNegativeClick();
        }

        @Override
        public void onPositiveClick() {
            // Logs the event before the parent class handles the positive click.
            HashMap<String, String> extra = new HashMap<>();
            extra.put("type", "残忍退出");
            Analytics.getInstance().logEvent(getActivity(), "30040206", extra);
            super.onPositiveClick();
        }

        @Override
        public String getNegativeButtonText() {
            return getString(R.string.cancel);
        }

        @Override
        public String getPositiveButtonText() {
            return getString(R.string.exit);
        }
    }
}
