package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.im.R;
import com.vallenix.android.im.data.conversation.Conversation;
import com.vallenix.android.im.relation.conversition.RelationGroupFriend;
import com.vallenix.android.im.relation.group.RelationGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Conversation rows: name, last message and unread count. A tap opens the conversation, or in
 * select mode picks it; a long press offers grouping, marking and deleting, or inside a relation
 * group, removing the contact from it.
 */
public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ConversationViewHolder> {
    private final ConversationListener listener;
    private List<Conversation> conversations = new ArrayList<>();
    private Set<Conversation> selected = new HashSet<>();
    private boolean selectMode;
    private RelationGroup group;

    public ConversationAdapter(ConversationListener listener) {
        this.listener = listener;
    }

    public void setConversations(List<Conversation> conversations) {
        this.conversations = new ArrayList<>(conversations);
        notifyDataSetChanged();
    }

    public void setGroup(RelationGroup group) {
        this.group = group;
        List<Conversation> list = new ArrayList<>();
        for (RelationGroupFriend friend : group.getGroupFriends()) {
            if (friend.getConversation() != null) {
                list.add(friend.getConversation());
            }
        }
        setConversations(list);
    }

    public void removeConversation(Conversation conversation) {
        conversations.remove(conversation);
        notifyDataSetChanged();
    }

    public void setSelectMode(Boolean selectMode) {
        this.selectMode = Boolean.TRUE.equals(selectMode);
        notifyDataSetChanged();
    }

    public void setSelectedConversations(Set<Conversation> selected) {
        this.selected = selected == null ? new HashSet<>() : selected;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    @NonNull
    @Override
    public ConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConversationViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.im_conversation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ConversationViewHolder holder, int position) {
        Conversation conversation = conversations.get(position);
        boolean checked = selected.contains(conversation);
        holder.check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        holder.check.setSelected(checked);
        holder.name.setText(StringUtils.isEmpty(conversation.getName()) ? conversation.getPeer() : conversation.getName());
        holder.lastMessage.setText(conversation.getLastMessage() == null ? "" : conversation.getLastMessage().getSummary());
        int unread = conversation.getUnreadCount();
        holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.unread.setText(String.valueOf(unread));
        holder.itemView.setOnClickListener(v -> {
            if (selectMode) {
                listener.onConversationsLoaded(Collections.singletonList(conversation), !checked);
            } else {
                listener.onConversationDeleted(conversation);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (group != null) {
                new ActionMenu().addItem("移出分组").setCancelText("取消")
                        .setOnItemClickListener((index, item) -> listener.onGroupConversationChanged(group, conversation))
                        .show(v);
            } else {
                new ActionMenu().addItem("分组").addItem("标记").addItem("删除").setCancelText("取消")
                        .setOnItemClickListener((index, item) -> {
                            if (index == 0) {
                                listener.onConversationChanged(conversation);
                            } else if (index == 1) {
                                listener.onConversationRead(conversation);
                            } else {
                                listener.onConversationMuted(conversation);
                            }
                        })
                        .show(v);
            }
            return true;
        });
    }

    public static class ConversationViewHolder extends RecyclerView.ViewHolder {
        final ImageView check;
        final TextView name;
        final TextView lastMessage;
        final TextView unread;

        ConversationViewHolder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.check);
            name = itemView.findViewById(R.id.name);
            lastMessage = itemView.findViewById(R.id.last_message);
            unread = itemView.findViewById(R.id.unread_count);
        }
    }
}
