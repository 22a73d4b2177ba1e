/*
 * RecyclerView adapter with one row per relation group. Each bind hands the group, both listeners,
 * the shared selected set and the select-mode flag to its GroupViewHolder. Every setter replaces
 * its state and calls notifyDataSetChanged, so any change redraws all rows; removeConversation
 * edits the group object in place before it redraws.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.im.data.conversation.Conversation;
import com.vallenix.android.im.relation.conversition.RelationGroupFriend;
import com.vallenix.android.im.relation.group.GroupViewHolder;
import com.vallenix.android.im.relation.group.RelationGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The relation groups, each a GroupViewHolder with its friends. */
public class GroupAdapter extends RecyclerView.Adapter<GroupViewHolder> {
    private final GroupDeleteListener deleteListener;
    private final ConversationListener conversationListener;
    /**
     * Starts empty, so getItemCount is 0 until setGroups is first called.
     */
    private List<RelationGroup> groups = new ArrayList<>();
    private Set<Conversation> selected = new HashSet<>();
    private boolean selectMode;

    public GroupAdapter(GroupDeleteListener deleteListener, ConversationListener conversationListener) {
        this.deleteListener = deleteListener;
        this.conversationListener = conversationListener;
    }

    public void setGroups(List<RelationGroup> groups) {
        // The list is copied, so later changes to the caller's list do not reach the rows; a null
        // list throws here.
        this.groups = new ArrayList<>(groups);
        notifyDataSetChanged();
    }

    public void setSelectMode(Boolean selectMode) {
        // Null counts as false.
        this.selectMode = Boolean.TRUE.equals(selectMode);
        notifyDataSetChanged();
    }

    public void setSelectedConversations(Set<Conversation> selected) {
        // The set is kept by reference, so later edits by the caller show up in the rows, but only
        // on the next redraw.
        this.selected = selected;
        notifyDataSetChanged();
    }

    /** Takes the contact out of the group shown (after the service has removed it). */
    public void removeConversation(RelationGroup group, Conversation conversation) {
        List<RelationGroupFriend> friends = new ArrayList<>(group.getGroupFriends());
        friends.removeIf(friend -> conversation.equals(friend.getConversation()));
        group.setGroupFriends(friends);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        holder.bind(groups.get(position), conversationListener, deleteListener, selected, selectMode);
    }
}
