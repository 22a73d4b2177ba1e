/*
 * RecyclerView adapter for a chat message list that maps each message to a view type, creates the
 * holder for that type and binds it. getItemViewType decides the row kind, onCreateViewHolder
 * builds the holder, and onBindViewHolder hands the message to it. refreshMessage and the payload
 * overload let a file row redraw only its progress. Presenters and the context-menu callback must
 * be set before rows are created or bound, because holders receive them then.
 */
package com.vallenix.android.kefu.chat;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.kefu.chat.viewholder.BaseMsgViewHolder;
import com.vallenix.android.kefu.chat.viewholder.EvaluationViewHolder;
import com.vallenix.android.kefu.util.ContextMenuUtils;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.model.MessageHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArticlesMsgViewHolder;
import unnamed.FileMsgViewHolder;
import unnamed.ImageMsgViewHolder;
import unnamed.LogUtils;
import unnamed.Loggable;
import unnamed.MenuEventHub;
import unnamed.RobotMenuViewHolder;
import unnamed.TextMsgViewHolder;
import unnamed.UnknownMsgViewHolder;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Loggable {
    /**
     * The view-type ids only need to be distinct; VIEW_TYPE_FILE is also reused as the payload
     * marker for progress-only updates.
     */
    private static final int VIEW_TYPE_TEXT = 1;
    private static final int VIEW_TYPE_IMAGE = 100;
    private static final int VIEW_TYPE_SMART_MENU = 200;
    private static final int VIEW_TYPE_ARTICLES = 10;
    private static final int VIEW_TYPE_FILE = 300;
    private static final int VIEW_TYPE_EVALUATION = 1000;
    private static final int VIEW_TYPE_USER_MESSAGE_MENU = 5000;
    private static final int VIEW_TYPE_UNKNOWN = 9999;

    public List<Message> messages = new ArrayList<>();
    public ContextMenuUtils.MenuActionCallback contextMenu;
    public ChatPresenter presenter;
    public ImServiceSelectPresenter serviceSelectPresenter;

    /**
     * Stores the caller's list as given, with no change notification; getItemCount treats null as
     * zero items, but the other methods index the list directly.
     */
    public void setMessages(List<Message> messages) { this.messages = messages; }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        Message message = messages.get(position);
        // The custom type is checked first, so an FB_MENU message becomes a menu row whatever its
        // underlying message type is.
        if (EasemobHelper.getCustomType(message) != null) {
            switch (EasemobHelper.getCustomType(message)) {
                case FB_MENU:
                    return VIEW_TYPE_USER_MESSAGE_MENU;
            }
        }

        Enum messageType = messages.get(position).getType();
        switch (messages.get(position).getType()) {
            case IMAGE:
                return VIEW_TYPE_IMAGE;
            case FILE:
                return VIEW_TYPE_FILE;
            // Text messages are split further by their ext type, and any ext type not listed falls
            // back to a plain text row.
            case TXT:
                logInfo("message ext type:" + MessageHelper.getMessageExtType(message));
                switch (MessageHelper.getMessageExtType(message)) {
                    case RobotMenuMsg:
                        return VIEW_TYPE_SMART_MENU;
                    case EvaluationMsg:
                        return VIEW_TYPE_EVALUATION;
                    case ArticlesMsg:
                        return VIEW_TYPE_ARTICLES;
                    default:
                        return VIEW_TYPE_TEXT;
                }
            // Any message type other than image, file or text is logged and shown with the unknown
            // holder.
            default:
                logError(
                        "kefu",
                        String.format("unknown message type :" + messageType.toString()));
                return VIEW_TYPE_UNKNOWN;
        }
    }

    public void setContextMenu(ContextMenuUtils.MenuActionCallback contextMenu) { this.contextMenu = contextMenu; }

    public void setPresenters(
            ChatPresenter presenter, ImServiceSelectPresenter serviceSelectPresenter) {
        this.presenter = presenter;
        this.serviceSelectPresenter = serviceSelectPresenter;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the message rather than read from the holder.
        int viewType = getItemViewType(position);
        Message message = messages.get(position);
        // Every BaseMsgViewHolder subclass binds through the shared bindMessage with the context
        // menu, then returns.
        if (holder instanceof BaseMsgViewHolder) {
            ((BaseMsgViewHolder) holder).bindMessage(message, contextMenu);
            return;
        }

        // The evaluation holder is not a BaseMsgViewHolder, so it is bound separately; other
        // non-base holders get no binding here.
        if (viewType == VIEW_TYPE_EVALUATION) {
            ((EvaluationViewHolder) holder).bindMessage(message);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_IMAGE:
                return new ImageMsgViewHolder(parent);
            case VIEW_TYPE_TEXT:
                return new TextMsgViewHolder(parent, presenter);
            case VIEW_TYPE_SMART_MENU:
                return new MenuEventHub(parent, presenter);
            case VIEW_TYPE_EVALUATION:
                return new EvaluationViewHolder(parent, presenter);
            case VIEW_TYPE_FILE:
                return new FileMsgViewHolder(parent, presenter);
            case VIEW_TYPE_ARTICLES:
                return new ArticlesMsgViewHolder(parent);
            case VIEW_TYPE_USER_MESSAGE_MENU:
                return new RobotMenuViewHolder(parent, serviceSelectPresenter);
            default:
                break;
        }

        // Reached for VIEW_TYPE_UNKNOWN and for any id not matched above.
        return new UnknownMsgViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // When refreshMessage sent payload 300 to a file row, only the progress is updated; any
        // other case goes to super, which falls back to a full bind.
        if (payloads.contains(VIEW_TYPE_FILE) && holder instanceof FileMsgViewHolder) {
            ((FileMsgViewHolder) holder).updateProgress(messages.get(position));
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Finds the message by identity (==), not equals, and notifies only the first match; if the
     * message isn't in the list nothing happens.
     */
    public void refreshMessage(Message message) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i) == message) {
                notifyItemChanged(i, VIEW_TYPE_FILE);
                break;
            }
        }
    }

    @Override
    public void logVerbose(String tagSuffix, String content) {
        LogUtils.verbose(this, tagSuffix, content);
    }

    public void logInfo(String content) {
        LogUtils.info(this, content);
    }

    @Override
    public void logDebug(String tagSuffix, String content) {
        LogUtils.debug(this, tagSuffix, content);
    }

    public void logError(String tagSuffix, String content) {
        LogUtils.error(this, tagSuffix, content);
    }

    @Override
    public String getDebugTag() {
        return LogUtils.tag(this);
    }
}
