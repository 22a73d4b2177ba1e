/*
 * Shows the relation groups with their friends, filters them by the shared search keyword, and
 * handles creating groups, deleting groups and removing friends from groups. GroupViewModel loads
 * the groups and publishes them, and showGroups pushes each published list into GroupAdapter and
 * the count header. Selection state and the search keyword come from ConversationSharedViewModel,
 * which is scoped to the activity. Server changes go through RelationApi, after which the fragment
 * either reloads every group or edits the local state.
 */
package com.vallenix.android.im.relation.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.im.R;
import com.vallenix.android.im.data.conversation.Conversation;
import com.vallenix.android.im.relation.ForwardConfirmDialog;
import com.vallenix.android.im.relation.conversition.RelationGroupFriend;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ChatNavigator;
import unnamed.CollectionUtils;
import unnamed.ConversationListener;
import unnamed.ConversationSharedViewModel;
import unnamed.GroupAdapter;
import unnamed.RelationApi;
import unnamed.StringUtils;

public class GroupListFragment extends FbFragment {
    @BindView(R.id.all_group_count)
    public TextView allGroupCount;
    @BindView(R.id.add_group)
    public ImageView addGroup;
    @BindView(R.id.group_list)
    public RecyclerView groupListView;

    /**
     * Read from the forward_mode argument in onActivityCreated; when true, tapping a conversation
     * offers to forward to it instead of opening the chat.
     */
    public boolean forwardMode = false;

    public ConversationSharedViewModel conversationViewModel;
    public GroupAdapter adapter;
    public GroupViewModel viewModel;

    /**
     * Stores the flag in the arguments so it is still there when the system re-creates the
     * fragment.
     */
    public static GroupListFragment newInstance(boolean forwardMode){
        Bundle bundle = new Bundle();
        bundle.putBoolean("forward_mode", forwardMode);
        GroupListFragment instance = new GroupListFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.im_relation_group_list_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, forwardMode keeps its default of false.
        if (getArguments() != null){
            forwardMode = getArguments().getBoolean("forward_mode");
        }
        this.viewModel = new GroupViewModel();
        this.conversationViewModel = new ViewModelProvider(getActivity()).get(ConversationSharedViewModel.class);
        adapter = new GroupAdapter(this::confirmDeleteGroup, new ConversationListener() {
            @Override
            public void onConversationsLoaded(List<Conversation> conversations, boolean selectAll) {
                // When selectAll is true, the given conversations are added to the shared
                // selection; when it is false, they are removed.
                if (selectAll) {
                    conversationViewModel.selectConversations(conversations);
                }
                else {
                    conversationViewModel.unselectConversations(conversations);
                }
            }

            @Override
            public void onConversationDeleted(Conversation conversation) {
                // In forward mode, a tap while multi-select is active does nothing here; otherwise
                // it opens a confirm dialog to forward to that single conversation. Outside
                // forward mode, the chat is opened.
                if (forwardMode) {
                    if (conversationViewModel.isSelectMode()) {
                        return;
                    }
                    FbActivity activity = getFbActivity();
                    ForwardConfirmDialog forwardConfirmDialog = new ForwardConfirmDialog(activity, activity.getDialogManager(),
                            Collections.singletonList(conversation), false);
                    forwardConfirmDialog.show();
                    return;
                }
                ChatNavigator.openConversation(getContext(), conversation);
            }

            @Override
            public void onGroupConversationChanged(RelationGroup group, final Conversation conversation) {
                // Removes the friend from the group on the server first; the local list drops the
                // conversation only after success, so a failed call leaves the list unchanged
                // apart from the toast.
                RelationApi.getInstance()
                        .removeGroupFriend(group.getId(), conversation.getPeer())
                        .subscribe(new ApiObserverNew<BaseRsp<List<Integer>>>(getFbActivity()) {
                            @Override
                            public void onFailed(Throwable e) {
                                ToastUtils.showShort("移除失败");
                            }

                            @Override
                            public void onSuccess(BaseRsp<List<Integer>> listBaseRsp) {
                                ToastUtils.showShort("移除成功");
                                adapter.removeConversation(group, conversation);
                            }
                        });
            }
        });
        groupListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        groupListView.setAdapter(adapter);
        // Observers are attached before loadGroups is called, so the first result reaches
        // showGroups.
        conversationViewModel.getSelectMode().observe(getViewLifecycleOwner(), adapter::setSelectMode);
        // Any refresh event reloads every group from the server; the posted count itself is not
        // used.
        conversationViewModel.getRefreshEvent().observe(getViewLifecycleOwner(), this::onCountChanged);
        conversationViewModel.getSelectedConversations().observe(getViewLifecycleOwner(), adapter::setSelectedConversations);
        // Keyword changes re-filter the last loaded list locally without a new request.
        conversationViewModel.getSearchKeyword().observe(getViewLifecycleOwner(), this::filterGroups);
        viewModel.getGroups().observe(getViewLifecycleOwner(), this::showGroups);
        addGroup.setOnClickListener(this::onAddGroupClick);
        viewModel.loadGroups();
    }

    private void confirmDeleteGroup(RelationGroup group) {
        // A group with no friends, by count or by loaded list, is deleted without asking; for
        // example, a count of 0 or an empty friend list skips the dialog.
        if (group.getFriendsCount() <= 0 || CollectionUtils.isEmpty(group.getGroupFriends())) {
            deleteGroup(group);
            return;
        }
        FbActivity activity = getFbActivity();
        new ConfirmDialog.Builder(activity)
                .setDialogManager(activity.getDialogManager())
                .setMessage("分组下还有学员，确认删除该分组？")
                .setListener(new ConfirmDialog.DialogListener() {
                    @Override
                    public void onConfirm() {
                        deleteGroup(group);
                    }
                })
                .build()
                .show();
    }

    private void onCountChanged(Integer count) {
        viewModel.loadGroups();
    }

    private void onGroupCreated(String groupName) {
        // The new name is not used; the reload picks up the created group from the server.
        viewModel.loadGroups();
    }

    @SensorsDataInstrumented
    private void onAddGroupClick(View v) {
        FbActivity activity = getFbActivity();
        // Passing null as the group puts the dialog in create mode.
        new EditGroupDialog(activity, activity.getDialogManager(), null, null, this::onGroupCreated).show();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void deleteGroup(RelationGroup group) {
        RelationApi.getInstance()
                .deleteGroup(group.getId())
                .subscribe(new ApiObserverNew<BaseRsp<JsonElement>>() {
                    @Override
                    public void onFailed(Throwable e) {
                        ToastUtils.showShort("删除失败");
                    }

                    @Override
                    public void onSuccess(BaseRsp<JsonElement> jsonElementBaseRsp) {
                        ToastUtils.showShort("删除成功");
                        // On success only the local list is changed; no reload is made.
                        viewModel.removeGroup(group);
                    }
                });
    }

    public final List<RelationGroupFriend> filterFriends(List<RelationGroupFriend> friends, String keyword) {
        // A blank keyword returns the same list instance, not a copy.
        if (StringUtils.isBlank(keyword)) {
            return friends;
        }
        List<RelationGroupFriend> filteredFriends = new ArrayList<>();
        for (RelationGroupFriend friend : friends) {
            // Matching is a case-sensitive substring test on user id, remark or nickname; null
            // fields are skipped.
            if ((friend.getUserId() != null && friend.getUserId().contains(keyword)) ||
                    (friend.getRemark() != null && friend.getRemark().contains(keyword)) ||
                    (friend.getNickName() != null && friend.getNickName().contains(keyword))) {
                filteredFriends.add(friend);
            }
        }
        return filteredFriends;
    }

    public final void filterGroups(String keyword) {
        // Nothing has been loaded yet, so there is nothing to filter; the next loadGroups result
        // is shown unfiltered.
        if (viewModel.getGroups().getValue() == null) {
            return;
        }
        List<RelationGroup> groups = viewModel.getGroups().getValue();
        if (StringUtils.isBlank(keyword)) {
            showGroups(groups);
            return;
        }
        List<RelationGroup> filteredGroups = new ArrayList<>();
        for (RelationGroup group : groups) {
            // 分组名称
            if (group.getGroup().contains(keyword) || String.valueOf(group.getId()).contains(keyword)) {
                // Filtered entries are new objects, so setting them expanded and replacing their
                // friend list leaves the objects held by the view model as they were.
                group = new RelationGroup(group);
                group.setExpanded(true);
                filteredGroups.add(group);
                continue;
            }
            //分组好友
            List<RelationGroupFriend> filteredFriends = filterFriends(group.getGroupFriends(), keyword);
            if (filteredFriends.size() == 0) {
                continue;
            }
            group = new RelationGroup(group);
            group.setExpanded(true);
            group.setGroupFriends(filteredFriends);
            filteredGroups.add(group);
        }
        showGroups(filteredGroups);
    }

    public final void showGroups(List<RelationGroup> groups) {
        // The header counts the list being shown, so a filter that leaves 2 of 5 groups shows 2.
        allGroupCount.setText(String.format("全部分组(%s)", groups.size()));
        adapter.setGroups(groups);
    }
}
