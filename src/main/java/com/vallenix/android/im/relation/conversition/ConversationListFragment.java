/*
 * Shows the IM SDK's chat conversations in a vertical list with a "全部消息(n人)" count label, and
 * routes the adapter's callbacks to grouping, marking, deleting, forwarding or opening a chat.
 * Data flows one way: a ConversationListViewModel owned by this fragment loads and posts the list,
 * and the observer calls showConversations. An activity-scoped shared view model carries refresh
 * events, select mode, the selected conversations and the search keyword, and search filters the
 * last posted list. onActivityCreated must read the arguments, replace the view model, build the
 * adapter and attach the observers before registering and loading.
 */
package com.vallenix.android.im.relation.conversition;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.im.R;
import com.vallenix.android.im.data.conversation.Conversation;
import com.vallenix.android.im.relation.ForwardConfirmDialog;
import com.vallenix.android.im.relation.group.RelationGroup;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.google.gson.JsonElement;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Analytics;
import unnamed.ChatNavigator;
import unnamed.ConversationActionHelper;
import unnamed.ConversationAdapter;
import unnamed.ConversationLogger;
import unnamed.ConversationSharedViewModel;
import unnamed.ConversationListener;
import unnamed.RelationApi;
import unnamed.RelationGroupPickerDialog;
import unnamed.StringUtils;

/**
 * 好友列表页面，显示「全部消息」
 */
public class ConversationListFragment extends FbFragment {
    /**
     * Filled by ConversationListFragment_ViewBinding from the inflated layout and set back to null
     * by its unbind.
     */
    @BindView(R.id.friend_list)
    public RecyclerView friendListView;

    @BindView(R.id.all_friends_count)
    public TextView allFriendsCount; // 显示「全部消息(x人)」的文本

    /**
     * Built in onActivityCreated. The callbacks use it too: onConversationMuted removes rows from
     * it directly.
     */
    public ConversationAdapter adapter;
    public ConversationListViewModel viewModel;
    /**
     * Taken from the host activity's ViewModelProvider, so selection, keyword and refresh state
     * are shared with anything else that reads this view model from the same activity.
     */
    public ConversationSharedViewModel sharedViewModel;

    /**
     * Both flags stay false when the fragment has no arguments. They are read once per
     * onActivityCreated.
     */
    public boolean forwardMode = false; //消息转发模式
    public boolean toChatAfterSend = false; //发送消息时，是否跳转到聊天界面

    /**
     * The two keys written here must match the keys onActivityCreated reads back. A fragment built
     * without this factory keeps both flags false.
     */
    public static ConversationListFragment newInstance(boolean forwardMode, boolean toChatAfterSend) {
        Bundle args = new Bundle();
        args.putBoolean("forward_mode", forwardMode);
        args.putBoolean("to_chat_after_send", toChatAfterSend);

        ConversationListFragment fragment = new ConversationListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Bundle.getBoolean returns false for a missing key, so a bundle holding only one flag
        // leaves the other false.
        if (getArguments() != null) {
            forwardMode = getArguments().getBoolean("forward_mode");
            toChatAfterSend = getArguments().getBoolean("to_chat_after_send");
        }

        // Created directly, not through ViewModelProvider, so each call makes a new instance owned
        // by this fragment. A previous instance is unregistered here; the last one in onDestroy.
        if (viewModel != null) {
            viewModel.unregister();
        }
        viewModel = new ConversationListViewModel();
        // Needs the fragment attached, because getActivity is passed straight to
        // ViewModelProvider.
        sharedViewModel = new ViewModelProvider(getActivity()).get(ConversationSharedViewModel.class);

        // 准备好 ViewModel 之后，初始化 Adapter
        adapter = new ConversationAdapter(new ConversationListener() {
            @Override
            public void onConversationsLoaded(List<Conversation> conversations, boolean isGroupSource) {
                // Reports a batch of conversations to the shared model: a group source selects
                // them all, and any other source unselects them.
                if (isGroupSource) {
                    sharedViewModel.selectConversations(conversations);
                } else {
                    sharedViewModel.unselectConversations(conversations);
                }
            }

            @Override
            public void onConversationChanged(Conversation conversation) {
                // The progress dialog opened here is dismissed on both the failure and the success
                // path of the group fetch.
                FbActivity activity = getFbActivity();
                activity.getDialogManager().showProgress(activity, "");

                // 拉取该会话的分组，弹出分组选择框，选定后提交到服务端
                RelationApi.getApi()
                        .getRelationGroups(conversation.getPeer())
                        .subscribe(new ApiObserverNew<BaseRsp<List<RelationGroup>>>(activity) {
                            @Override
                            public void onFailed(Throwable e) {
                                ToastUtils.showShort("分组失败");
                                activity.getDialogManager().dismissProgress();
                            }

                            @Override
                            public void onSuccess(BaseRsp<List<RelationGroup>> listBaseRsp) {
                                activity.getDialogManager().dismissProgress();
                                // The picker is filled with the groups fetched for this peer.
                                // Whatever it hands back is passed to addToGroup together with the
                                // same conversation and activity.
                                new RelationGroupPickerDialog(activity, activity.getDialogManager(), null, listBaseRsp.getData(),
                                    groups -> addToGroup(conversation, activity, groups))
                                    .show();
                            }

                            // Sends the peer and the chosen groups to the server. On success it
                            // notifies the shared model so that observers of relation changes can
                            // reload. No onFailed is overridden here.
                            private void addToGroup(Conversation conversation, FbActivity activity, List groups) {
                                RelationApi.getApi().updateRelationGroups(conversation.getPeer(), groups).subscribe(new ApiObserverNew<BaseRsp<JsonElement>>(activity) {
                                    @Override
                                    public void onSuccess(BaseRsp<JsonElement> response) {
                                        ToastUtils.showShort("分组成功");
                                        sharedViewModel.notifyRelationChanged();
                                    }
                                });
                            }
                        });
            }

            @Override
            public void onConversationDeleted(Conversation conversation) {
                // In forward mode this opens a one-conversation forward dialog, but only when
                // select mode is off. In select mode nothing happens here. Outside forward mode it
                // records "user.chat" and opens the chat.
                if (forwardMode) {
                    // 当前处于转发消息状态
                    if (!sharedViewModel.isSelectMode()) {
                        FbActivity activity = getFbActivity();
                        new ForwardConfirmDialog(activity, activity.getDialogManager(), Collections.singletonList(conversation), toChatAfterSend).show();
                    }
                } else {
                    Analytics.trackEvent("user.chat");
                    ChatNavigator.openConversation(getContext(), conversation);
                }
            }

            @Override
            public void onConversationMuted(Conversation conversation) {
                // Removes the conversation locally through the IM SDK. The adapter row is removed
                // and the deletion logged only when the SDK returns true; the view model's list is
                // left as it is.
                if (TIMManager.getInstance().deleteConversation(conversation.getType(), conversation.getPeer())) {
                    adapter.removeConversation(conversation);
                    ConversationLogger.logDelete(conversation.getPeer());
                }
            }

            @Override
            public void onConversationRead(Conversation conversation) {
                // This observer is built without the activity, unlike the grouping observers
                // above.
                RelationApi.getApi().markConversation(conversation.getPeer()).subscribe(new ApiObserverNew<BaseRsp<JsonElement>>() {
                    @Override
                    public void onFailed(Throwable e) {
                        ToastUtils.showShort("标记失败");
                    }

                    @Override
                    public void onSuccess(BaseRsp<JsonElement> response) {
                        sharedViewModel.notifyRelationChanged();
                        ToastUtils.showShort("标记成功");
                    }
                });
            }

            @Override
            public void onGroupConversationChanged(RelationGroup relationGroup, Conversation conversation) {
                // Hands the listener itself, the group and the conversation on to
                // ConversationActionHelper.
                ConversationActionHelper.onConversationDeleted(this, relationGroup, conversation);
            }
        });

        // A vertical layout that is not reversed, so the list shows in the order the view model
        // sorted it (newest message first).
        friendListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        friendListView.setAdapter(adapter);

        // Every emission reloads the list, whatever integer it carries.
        sharedViewModel.getRefreshEvent().observe(getViewLifecycleOwner(), aInteger -> refreshConversations(aInteger));
        // These observers are bound to the view lifecycle, so they stop when the view is
        // destroyed, even though the view model lives until onDestroy.
        sharedViewModel.getSelectMode().observe(getViewLifecycleOwner(), adapter::setSelectMode);
        sharedViewModel.getSelectedConversations().observe(getViewLifecycleOwner(), conversation -> adapter.setSelectedConversations(conversation));
        sharedViewModel.getSearchKeyword().observe(getViewLifecycleOwner(), str -> filterConversations(str));
        // Registered before the first load, so SDK refresh or group-tips events that arrive during
        // the load also trigger a reload.
        viewModel.register();
        // Each posted list is shown in full through showConversations, which also updates the
        // count label.
        viewModel.getConversationList().observe(getViewLifecycleOwner(), conversations -> showConversations(conversations));
        viewModel.loadConversations();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the last view model's listeners from the conversation and group-tips managers.
        // Without this the managers would keep calling it.
        viewModel.unregister();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain all_friends_count and friend_list, because the binding looks up
        // both ids as required views.
        return inflater.inflate(R.layout.im_relation_friend_list_fragment, container, false);
    }

    /**
     * The integer from the refresh event is not used, and the whole list is loaded again.
     */
    private void refreshConversations(Integer integer) {
        viewModel.loadConversations();
    }

    /**
     * Does nothing until a first list has been posted. A blank keyword restores the full list.
     * Otherwise it keeps conversations whose peer or name contains the keyword, matching case
     * exactly: "li" matches peer "li01" or name "Lili", but not name "LI".
     */
    public final void filterConversations(String filter) {
        if (viewModel.getConversationList().getValue() == null) {
            return;
        }

        List<Conversation> conversations = viewModel.getConversationList().getValue();
        if (StringUtils.isBlank(filter)) {
            showConversations(conversations);
            return;
        }

        List<Conversation> filterResult = new ArrayList<>();
        for (Conversation conversation : conversations) {
            if (conversation.getPeer().contains(filter) || conversation.getName().contains(filter)) {
                filterResult.add(conversation);
            }
        }
        showConversations(filterResult);
    }

    public final void showConversations(List<Conversation> conversations) {
        // The count shows the size of the list being displayed, so after a filter with three
        // matches it reads "全部消息(3人)".
        allFriendsCount.setText(String.format("全部消息(%s人)", conversations.size()));
        adapter.setConversations(conversations);
    }

}
