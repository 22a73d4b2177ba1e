/*
 * Picks a view type for each message in getItemViewType, makes a matching holder in
 * onCreateViewHolder and binds it in onBindViewHolder. Bubble rows, the ChatViewHolder kind, share
 * the adapter's callback and its edit-mode selection set. Before a bubble row binds, it gets a
 * read status worked out from displayReadStatus and readTimestamp. getSelectedMessages hands out
 * the live set, which the holders also receive. setEditMode and setReadTimestamp do not notify, so
 * rows show a change only when they are bound again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMMessageStatus;
import com.vallenix.android.im.R;
import com.vallenix.android.im.chat.view_holder.ChatViewHolder;
import com.vallenix.android.im.chat.view_holder.SoundViewHolder;
import com.vallenix.android.im.chat.view_holder.Style5ViewHolder;
import com.vallenix.android.im.chat.view_holder.SystemMessageViewHolder;
import com.vallenix.android.im.chat.view_holder.SystemTipsViewHolder;
import com.vallenix.android.im.data.message.Message;
import com.vallenix.android.im.data.message.Style5Message;
import com.vallenix.android.im.data.message.SystemTipsMessage;
import com.vallenix.android.im.data.message.TextMessage;
import com.vallenix.android.im.data.message.VoiceMessage;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A chat's messages: text and voice in bubbles (own on the right), notices and taken-back or other
 * messages as a line of their own. In edit mode the rows that can be forwarded get a check box; the
 * user's own sent messages show whether the peer has read them (up to the read time, ms) when the
 * conversation shows read states.
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view type values only need to differ from each other. getItemViewType and
     * onCreateViewHolder must agree on them.
     */
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_VOICE = 3;
    private static final int TYPE_STYLE5 = 100;
    private static final int TYPE_TIPS = 101;
    private static final int TYPE_SYSTEM = 102;

    private final List<Message> messages;
    private final ConversationReceiptListener callback;
    private final boolean displayReadStatus;
    /**
     * LinkedHashSet keeps the selected messages in the order they were added. The set is only
     * emptied when edit mode is left.
     */
    private final Set<Message> selectedMessages = new LinkedHashSet<>();
    private boolean editMode;
    private long readTimestamp;

    public MessageListAdapter(List<Message> messages, ConversationReceiptListener callback, boolean displayReadStatus) {
        this.messages = messages;
        this.callback = callback;
        this.displayReadStatus = displayReadStatus;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Leaving edit mode clears the choice. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            selectedMessages.clear();
        }
    }

    public Set<Message> getSelectedMessages() {
        return selectedMessages;
    }

    public void setReadTimestamp(long readTimestamp) {
        this.readTimestamp = readTimestamp;
    }

    public Message getMessage(int position) {
        return messages.get(position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        Message message = messages.get(position);
        // A revoked message is shown as a system line whatever its class. This check therefore has
        // to come before the instanceof checks.
        if (message.isRevoked()) {
            return TYPE_SYSTEM;
        }
        if (message instanceof TextMessage) {
            return TYPE_TEXT;
        }
        if (message instanceof VoiceMessage) {
            return TYPE_VOICE;
        }
        if (message instanceof Style5Message) {
            return TYPE_STYLE5;
        }
        if (message instanceof SystemTipsMessage) {
            return TYPE_TIPS;
        }
        // Any message class not listed above also falls back to the system line.
        return TYPE_SYSTEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_TEXT:
                // Text and voice rows share the bubble layout; style-5 rows and system rows share
                // the line layout.
                return new TextMessageViewHolder(inflater.inflate(R.layout.im_message_item, parent, false));
            case TYPE_VOICE:
                return new SoundViewHolder(inflater.inflate(R.layout.im_message_item, parent, false));
            case TYPE_STYLE5:
                return new Style5ViewHolder(inflater.inflate(R.layout.im_message_item_line, parent, false));
            case TYPE_TIPS:
                return new SystemTipsViewHolder(inflater.inflate(R.layout.im_message_item_tips, parent, false));
            default:
                return new SystemMessageViewHolder(inflater.inflate(R.layout.im_message_item_line, parent, false));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Message message = messages.get(position);
        if (holder instanceof ChatViewHolder) {
            // The read status is worked out again on every bind and stored on the message before
            // binding, so a holder sees the latest readTimestamp whenever its row is bound.
            message.setReadStatus(readStatusOf(message));
            ((ChatViewHolder<Message>) holder).bindSelectable(message, callback, selectedMessages, editMode);
            holder.itemView.setOnClickListener(v -> callback.onMessageClick(message));
        } else if (holder instanceof Style5ViewHolder) {
            ((Style5ViewHolder) holder).bind((Style5Message) message);
        } else if (holder instanceof SystemTipsViewHolder) {
            ((SystemTipsViewHolder) holder).bind((SystemTipsMessage) message);
        } else {
            ((SystemMessageViewHolder) holder).bind(message, callback);
        }
    }

    private int readStatusOf(Message message) {
        if (!displayReadStatus || !message.isSelf() || message.getTimMessage().status() != TIMMessageStatus.SendSucc) {
            return 0;
        }
        // The message time is in seconds and readTimestamp is in milliseconds, hence the factor of
        // 1000. Example: a timestamp of 1,700 becomes 1,700,000 ms. With readTimestamp 1,700,500
        // the result is 2, meaning read. With 1,699,999 the result is 1. The value 0 goes to
        // messages that get no read state: the display is off, the message is another user's, or
        // it has not been sent successfully.
        return message.getTimMessage().timestamp() * 1000 <= readTimestamp ? 2 : 1;
    }
}
