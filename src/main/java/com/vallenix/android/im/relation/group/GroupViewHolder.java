/*
 * Renders one group row: a title with the name and friend count, an optional check box for
 * selecting the whole group, and a nested list of the group's conversations. bind is called per
 * position and wires the click handlers to the given group and listeners. Tapping the title
 * toggles the nested list and records the state on the group. The check box reports all of the
 * group's conversations to the listener, and a long press offers edit and delete.
 */
package com.vallenix.android.im.relation.group;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.im.data.conversation.Conversation;
import com.vallenix.android.im.relation.conversition.RelationGroupFriend;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.ActionMenu;
import unnamed.CollectionUtils;
import unnamed.ConversationAdapter;
import unnamed.ConversationListener;
import unnamed.ActivityFinder;
import unnamed.GroupDeleteListener;

public class GroupViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.check)
    public ImageView checkView;
    @BindView(R.id.expand_arrow)
    public ImageView expandArrow;
    @BindView(R.id.group_name)
    public TextView groupName;
    @BindView(R.id.divide_line)
    public View divideLine;
    @BindView(R.id.group_title)
    public View groupTitle;
    @BindView(R.id.friend_list)
    public RecyclerView friendListView;

    /**
     * Replaced by a new ConversationAdapter on every bind, so no friend-list state carries over
     * between groups.
     */
    public ConversationAdapter friendAdapter;

    public GroupViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.im_forward_group_item, parent, false));
        ButterKnife.bind(this, itemView);
    }
    public void bind(RelationGroup group,
                     ConversationListener conversationListener,
                     GroupDeleteListener deleteListener,
                     Set<Conversation> selectedConversations,
                     boolean canForward) {
        groupName.setText(String.format(Locale.getDefault(),
                "%s(%d人)", group.getGroup(), group.getFriendsCount()));
        // With no selection set, the check box is left as it was and gets no listener.
        if (checkView != null && selectedConversations != null) {
            checkView.setVisibility(canForward ? View.VISIBLE : View.GONE);
            // The group is checked only when every friend's conversation is selected
            boolean checked = true;
            // A group with no friends keeps checked true, since the loop never runs; with friends
            // A and B and only A selected, B fails the test and the box is unchecked.
            for (RelationGroupFriend friend : group.getGroupFriends()) {
                boolean friendChecked = false;
                for (Conversation conversation : selectedConversations) {
                    // Compared with equals one by one rather than through the set's own lookup.
                    if (conversation.equals(friend.getConversation())) {
                        friendChecked = true;
                        break;
                    }
                }
                if (!friendChecked) {
                    checked = false;
                    break;
                }
            }
            checkView.setSelected(checked);
            checkView.setOnClickListener((v) -> onCheckClick(conversationListener, group, v));
        }

        friendListView.setLayoutManager(new LinearLayoutManager(
                itemView.getContext(), RecyclerView.VERTICAL, false));
        friendAdapter = new ConversationAdapter(conversationListener);
        friendAdapter.setSelectMode(canForward);
        friendListView.setAdapter(friendAdapter);
        friendAdapter.setSelectedConversations(selectedConversations);
        // The adapter is given the group only when the group has friends.
        if (!CollectionUtils.isEmpty(group.getGroupFriends())) {
            friendAdapter.setGroup(group);
        }

        // Visibility follows the stored expanded flag, so a recycled row shows the state of the
        // group it now holds.
        friendListView.setVisibility(group.isExpanded() ? View.VISIBLE : View.GONE);
        expandArrow.setSelected(group.isExpanded());

        // The background colour depends on whether the group can be deleted.
        groupTitle.setBackgroundColor(group.isCanDelete()? 0xFFF7F9FC : 0xFFFFFFFF);

        groupTitle.setOnClickListener((v)->onTitleClick(group, v));
        groupTitle.setOnLongClickListener((v)->onTitleLongClick(group, deleteListener, v));
    }

    @SensorsDataInstrumented
    private void onCheckClick(ConversationListener conversationListener,
                              RelationGroup group, View v) {
        // Toggles first, so the listener receives the new state: true selects every friend's
        // conversation, and false unselects them.
        checkView.setSelected(!checkView.isSelected());
        if (conversationListener != null) {
            List<Conversation> conversations = new ArrayList<>();
            for (RelationGroupFriend friend : group.getGroupFriends()) {
                conversations.add(friend.getConversation());
            }
            conversationListener.onConversationsLoaded(conversations, checkView.isSelected());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onTitleClick(RelationGroup group, View v) {
        // The nested list's current visibility decides the direction, and the flag is written back
        // to the group so later binds keep it.
        if (friendListView.getVisibility() == View.GONE) {
            friendListView.setVisibility(View.VISIBLE);
            expandArrow.setSelected(true);
            group.setExpanded(true);
        }
        else {
            friendListView.setVisibility(View.GONE);
            expandArrow.setSelected(false);
            group.setExpanded(false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private boolean onTitleLongClick(RelationGroup group,
                                     GroupDeleteListener deleteListener,
                                     View v) {
        new ActionMenu().addItem("编辑").addItem("删除").setCancelText("取消")
                .setOnItemClickListener((index, item) -> onMenuItemClick(group, deleteListener, index, item))
                .show(v);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    private void onMenuItemClick(RelationGroup group,
                                 GroupDeleteListener deleteListener,
                                 int pos, ActionMenu.ActionMenuItem item) {
        // The cast requires the row to sit inside an FbActivity.
        FbActivity activity = (FbActivity) ActivityFinder.getActivity(groupTitle);
        // Index 0 is the first menu item added, edit, which opens the dialog with the group so
        // that it sends an update; index 1 is delete.
        if (pos == 0) {
            new EditGroupDialog(activity, activity.getDialogManager(), null, group, (name)-> renameGroup(group, name)).show();
        }
        else if (pos == 1) {
            // Groups marked as not deletable only show a toast; the listener is never called for
            // them.
            if (!group.isCanDelete()) {
                ToastUtils.showShort("该分组不可删除");
            }
            else if(deleteListener != null) {
                deleteListener.onDelete(group);
            }
        }
    }

    private void renameGroup(RelationGroup group, String name) {
        // Runs after the server accepted the rename; it changes the local object and the label
        // without a rebind.
        group.setGroup(name);
        groupName.setText(String.format(Locale.getDefault(),
                "%s(%d人)", group.getGroup(), group.getFriendsCount()));
    }
}
