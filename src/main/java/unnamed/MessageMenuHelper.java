/*
 * Builds the long-press context menu for a chat message and routes each item to a listener or a
 * view holder. attachContextMenu installs a listener on the anchor view, and buildContextMenu runs
 * each time the menu opens. It adds items depending on the message type, send status, sender and
 * age. Item ids count up from zero in the order items are added, so an item's id shifts with which
 * earlier items apply. attachMessageMenu serves callers without a view holder, which drops the
 * items that need one.
 */
package unnamed;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.im.chat.view_holder.ChatViewHolder;
import com.vallenix.android.im.chat.view_holder.SoundViewHolder;
import com.vallenix.android.im.data.message.FileMessage;
import com.vallenix.android.im.data.message.ImageMessage;
import com.vallenix.android.im.data.message.Message;
import com.vallenix.android.im.data.message.TextMessage;
import com.vallenix.android.im.data.message.VideoMessage;
import com.vallenix.android.im.data.message.VoiceMessage;
import com.tencent.imsdk.TIMMessageStatus;

public class MessageMenuHelper {

    /**
     * Casts to ChatViewHolder, relying on buildContextMenu having checked the holder type, and
     * asks the holder to download the file again.
     */
    public static boolean onResendClicked(RecyclerView.ViewHolder holder, Message message, MenuItem menuItem) {
        ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
        chatViewHolder.redownload(message);
        return true;
    }

    public static boolean onCopyClicked(ConversationReceiptListener callback, View anchorView, Message message, MenuItem menuItem) {
        return callback.onCopy(anchorView, message);
    }

    public static boolean onForwardClicked(ConversationReceiptListener callback, View anchorView, Message message, MenuItem menuItem) {
        return callback.onForward(anchorView, message);
    }

    public static boolean onMultiSelectClicked(ConversationReceiptListener callback, View anchorView, Message message, MenuItem menuItem) {
        return callback.onMultiSelect(anchorView, message);
    }

    public static boolean onRecallClicked(ConversationReceiptListener callback, View anchorView, Message message, MenuItem menuItem) {
        return callback.onRevoke(anchorView, message);
    }

    public static boolean onDeleteClicked(ConversationReceiptListener callback, View anchorView, Message message, MenuItem menuItem) {
        return callback.onDelete(anchorView, message);
    }

    /**
     * Casts both arguments, relying on buildContextMenu having checked that the message is a
     * VoiceMessage and the holder a SoundViewHolder.
     */
    public static boolean onVoiceToTextClicked(RecyclerView.ViewHolder holder, Message message, MenuItem menuItem) {
        SoundViewHolder soundViewHolder = (SoundViewHolder) holder;
        return soundViewHolder.convertToText((VoiceMessage) message);
    }

    public static void buildContextMenu(Message message, RecyclerView.ViewHolder holder, ConversationReceiptListener callback, View anchorView, ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Example: your own recent text message that supports forwarding gets copy 0, forward 1,
        // multi-select 2 and recall 3.
        int menuItemIndex = 0;
        // Re-download is offered only for a successfully sent file message whose file already
        // exists, and only with a ChatViewHolder, so a null holder skips it.
        if (message instanceof FileMessage && holder instanceof ChatViewHolder) {
            TIMMessageStatus status = message.getTimMessage().status();
            if (status == TIMMessageStatus.SendSucc) {
                FileMessage fileMessage = (FileMessage) message;
                if (fileMessage.isFileExists()) {
                    menu.add(0, menuItemIndex, 0, "重新下载").setOnMenuItemClickListener(menuItem -> {
                        return onResendClicked(holder, message, menuItem);
                    });
                    menuItemIndex++;
                }
            }
        }
        if (message instanceof TextMessage) {
            menu.add(0, menuItemIndex, 0, "复制").setOnMenuItemClickListener(menuItem -> {
                return onCopyClicked(callback, anchorView, message, menuItem);
            });
            menuItemIndex++;
        }

        // Forward and multi-select always appear together, both gated on the message supporting
        // forwarding.
        if (message.isSupportForward()) {
            menu.add(0, menuItemIndex, 0, "转发").setOnMenuItemClickListener(menuItem -> {
                return onForwardClicked(callback, anchorView, message, menuItem);
            });
            menuItemIndex++;

            menu.add(0, menuItemIndex, 0, "多选").setOnMenuItemClickListener(menuItem -> {
                return onMultiSelectClicked(callback, anchorView, message, menuItem);
            });
            menuItemIndex++;
        }
        boolean recalled = false;
        // The message timestamp is in seconds and is scaled to milliseconds. Example: your own
        // message sent 90 s ago gives 90000 < 120000, so recall is offered and delete is not. At
        // 150 s recall is gone and delete returns for the listed types.
        long duration = System.currentTimeMillis() - message.getTimMessage().timestamp() * 1000;
        if (message.isSelf() && duration < 2 * 60 * 1000) {
            recalled = true;
            menu.add(0, menuItemIndex, 0, "撤回").setOnMenuItemClickListener(menuItem -> {
                return onRecallClicked(callback, anchorView, message, menuItem);
            });
            menuItemIndex++;
        }

        // Delete is offered only for text, image, voice, video and file messages, and only when
        // recall was not added.
        if (!recalled && (message instanceof TextMessage || message instanceof ImageMessage || message instanceof VoiceMessage || message instanceof VideoMessage || message instanceof FileMessage)) {
            menu.add(0, menuItemIndex, 0, "删除").setOnMenuItemClickListener(menuItem -> {
                return onDeleteClicked(callback, anchorView, message, menuItem);
            });
            menuItemIndex++;
        }
        // Voice-to-text needs a SoundViewHolder as well as a voice message. It is the last item,
        // so the id counter is not advanced after it.
        if (message instanceof VoiceMessage) {
            if (holder instanceof SoundViewHolder) {
                menu.add(0, menuItemIndex, 0, "转文字").setOnMenuItemClickListener(menuItem -> {
                    return onVoiceToTextClicked(holder, message, menuItem);
                });
            }
        }
    }

    /**
     * 提供给在使用ViewHolder的情况
     */
    public static void attachContextMenu(View anchorView, RecyclerView.ViewHolder holder, Message message, ConversationReceiptListener callback) {
        // Without a message or a listener no menu listener is installed, and any listener already
        // on the view stays in place.
        if (message == null || callback == null) return;

        // The menu is rebuilt on each opening, so the recall window is measured when the menu
        // opens, not when it is attached.
        anchorView.setOnCreateContextMenuListener((menu, v, menuInfo) -> buildContextMenu(message, holder, callback, anchorView, menu, v, menuInfo));
    }

    /**
     * 提供给无ViewHolder的情况
     */
    public static void attachMessageMenu(View anchorView, Message message, ConversationReceiptListener callback) {
        attachContextMenu(anchorView, null, message, callback);
    }
}
