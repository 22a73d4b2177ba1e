/*
 * Drives the chat message list in a RecyclerView. It keeps the messages list with the oldest at
 * the top and the newest at the bottom, and hands that list to MessageListAdapter. It loads
 * history through MessageRequestManager, appends messages that are sent or received, and handles
 * row actions and SDK callbacks for one conversation. Each message stores the timestamp of the row
 * above it via setLastMessageTimestamp, and the insert, append and remove paths keep that chain
 * intact. setupConversation must run before any path that uses adapter or requestManager, because
 * both stay null until then.
 */
package com.vallenix.android.im.chat.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.im.chat.input.emoticon.Emoticon;
import com.vallenix.android.im.data.conversation.ConversationConfig;
import com.vallenix.android.im.data.message.EmoticonMessage;
import com.vallenix.android.im.data.message.FileMessage;
import com.vallenix.android.im.data.message.ImageMessage;
import com.vallenix.android.im.data.message.Message;
import com.vallenix.android.im.data.message.MessageLocatorExt;
import com.vallenix.android.im.data.message.TextMessage;
import com.vallenix.android.im.data.message.VoiceMessage;
import com.vallenix.android.pickimage.Image;
import com.vallenix.android.pickimage.ViewImagesFragment;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageReceipt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.ChatBarHost;
import unnamed.ChatPageHost;
import unnamed.LocalFileUtils;
import unnamed.MessageListAdapter;
import unnamed.StringUtils;
import unnamed.DensityUtils;
import unnamed.ConfirmDialogHelper;
import unnamed.UnreadScrollHelper;
import unnamed.MessageActionListener;
import unnamed.MessageListenerManager;
import unnamed.MessageConverter;
import unnamed.ConversationReceiptListener;
import unnamed.ConversationTypeConverter;
import unnamed.MessageSwipeHelper;
import unnamed.MessageForwarder;

public class MessageRender implements MessageActionListener, ConversationReceiptListener, ChatBarHost {
    /**
     * Pixel spacings converted from dp and applied by the item decoration. headerSpacing goes
     * above row 0, footerSpacing goes below the last row, and itemSpacing goes above every other
     * row.
     */
    public static final int itemSpacing = DensityUtils.dp2px(13f);
    public static final int headerSpacing = DensityUtils.dp2px(18f);
    public static final int footerSpacing = DensityUtils.dp2px(18f);
    public final ChatPageHost pageHost;
    public final UnreadScrollHelper unreadScrollHelper;
    public final ConfirmDialogHelper confirmDialogHelper;
    public final RecyclerView recyclerView;
    /**
     * Handed to the adapter in setupConversation. Every mutation in this class is followed by a
     * notify call for the affected positions.
     */
    public final List<Message> messages;
    /**
     * Null until setupConversation runs; handleBackPress checks for this.
     */
    public MessageListAdapter adapter;
    public MessageRequestManager requestManager;

    /**
     * Only wires the helpers and the empty list; the list stays unusable until setupConversation.
     */
    public MessageRender(ChatPageHost pageHost, RecyclerView recyclerView) {
        this.pageHost = pageHost;
        this.recyclerView = recyclerView;
        this.unreadScrollHelper = new UnreadScrollHelper(recyclerView);
        this.confirmDialogHelper = new ConfirmDialogHelper(pageHost.getActivity());
        this.messages = new ArrayList<>();
    }

    /**
     * Consumes the back press only in edit mode, closing the forward dialog and leaving edit mode.
     * It returns false before setup, while adapter is still null.
     */
    public boolean handleBackPress() {
        if (adapter != null && adapter.isEditMode()) {
            confirmDialogHelper.dismiss();
            setEditMode(false);
            return true;
        }
        return false;
    }

    /**
     * Registers for lifecycle events so that onDestroy later removes the message listener added on
     * the next line. It then builds the adapter, decoration and listeners, and finally starts the
     * first load.
     */
    public void setupConversation(ConversationConfig config, MessageLocatorExt locator, long readTimestamp) {
        FbActivity activity = pageHost.getActivity();
        activity.getLifecycle().addObserver(this);
        MessageListenerManager.getInstance().addListener(this);

        TIMConversationType conversationType = ConversationTypeConverter.toTimType(pageHost.getConversationType());
        TIMConversation conversation = TIMManager.getInstance()
                .getConversation(conversationType, pageHost.getConversationId());
        // The SDK's unread count is narrowed to int and paired with a scroll callback for the
        // unread jump.
        unreadScrollHelper.setup((int) conversation.getUnreadMessageNum(), recyclerView::scrollToPosition);
        requestManager = new MessageRequestManager(activity, conversation);

        adapter = new MessageListAdapter(messages, this, config.isDisplayReadStatus());
        adapter.setReadTimestamp(readTimestamp);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Offsets depend on the row's position and the current item count. With three rows, row 0
        // gets the header top, row 1 gets itemSpacing, and row 2 gets itemSpacing on top plus the
        // footer below. A single row gets both header and footer.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int index = parent.getChildAdapterPosition(view);
                outRect.top = index == 0 ? headerSpacing : itemSpacing;
                outRect.bottom = (index == adapter.getItemCount() - 1) ? footerSpacing : 0;
            }
        });
        // Inserts and full changes shift which row is first or last, so decorations are
        // invalidated on a posted call after the change. Without this, the previous last row would
        // keep its footer gap. removeMessage uses notifyDataSetChanged, so it reaches onChanged.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                recyclerView.post(recyclerView::invalidateItemDecorations);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                recyclerView.post(recyclerView::invalidateItemDecorations);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Flipped on the first idle event only, so the full sweep below happens once per
            // listener.
            private boolean firstScroll = true;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (getRecyclerView().getLayoutManager() == null) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstIndex = ((LinearLayoutManager) getRecyclerView().getLayoutManager())
                            .findFirstVisibleItemPosition();
                    // The top row is visible, so older history is requested and prepended through
                    // insertHistory.
                    if (firstIndex == 0) {
                        getRequestManager().loadHistory(MessageRender.this::insertHistory);
                    }
                    if (firstIndex >= 0) {
                        // Clamps the position to the list. For example, position 5 with 3 messages
                        // gives index 2.
                        int index = Math.min(getMessages().size() - 1, firstIndex);
                        // On the first idle scroll, every message from the newest down to the
                        // first visible one is reported. With 10 messages and index 6, that
                        // reports 9, 8, 7 and 6, and then 6 again below.
                        if (firstScroll) {
                            firstScroll = false;
                            for (int i = getMessages().size() - 1; i >= index; i--) {
                                getPageHost().onMessageShown(getMessages().get(i));
                            }
                        }
                        getPageHost().onMessageShown(getMessages().get(index));
                        // 调整滚动的 unread 位置
                        getUnreadScrollHelper().updateFirstVisiblePosition(index);
                    }
                }
            }
        });
        // Touches on the list hide the input panel. The loading dialog is posted so it shows after
        // the view is attached, and the locator decides which messages the first load fetches.
        new MessageSwipeHelper(recyclerView).attach();
        recyclerView.setOnTouchListener(this::onRecyclerTouch);
        recyclerView.post(() -> showLoading(activity));
        requestManager.loadMessagesByLocator(locator, messages -> onMessagesLoaded(activity, locator, messages));
    }

    public void sendText(CharSequence content) {
        sendMessages(Collections.singletonList(TextMessage.buildFromCharSequence(content)));
    }

    public void sendEmoticon(Emoticon emoticon) {
        sendMessages(Collections.singletonList(new EmoticonMessage(emoticon)));
    }

    /**
     * Only durations from 1 to 60 inclusive are sent. For example, 0 shows the too-short toast and
     * 61 shows the too-long toast.
     */
    public void sendVoice(long duration, String filePath) {
        if (duration < 1) {
            ToastUtils.showShort(R.string.chat_audio_too_short);
        } else if (duration > 60) {
            ToastUtils.showShort(R.string.chat_audio_too_long);
        } else {
            sendMessages(Collections.singletonList(new VoiceMessage(duration, filePath, 3)));
        }
    }

    /**
     * Each path is checked on its own. A missing file or one over 10485760 bytes (10 MiB) gets a
     * toast and is skipped, while the rest are still sent.
     */
    public void sendImages(List<String> images, boolean sendOriginImage) {
        List<Message> messages = new ArrayList<>();
        for (String path : images) {
            File file = new File(path);
            if (!file.exists()) {
                ToastUtils.showShort(R.string.chat_file_not_exist);
            } else if (file.length() > 10485760L) {
                ToastUtils.showShort(R.string.chat_file_too_large);
            } else {
                messages.add(new ImageMessage(path, sendOriginImage, 2));
            }
        }
        sendMessages(messages);
    }

    public void sendFiles(List<String> files) {
        List<Message> messages = new ArrayList<>();
        for (String path : files) {
            File file = new File(path);
            // A zero-length file is reported as missing. The size limit is 29360128 bytes (28
            // MiB).
            if (!file.exists() || file.length() <= 0) {
                ToastUtils.showShort(R.string.chat_file_not_exist);
            } else if (file.length() > 29360128L) {
                ToastUtils.showShort(R.string.chat_file_too_large);
            } else {
                messages.add(new FileMessage(file.getPath(), file.getName(), 5));
            }
        }
        sendMessages(messages);
    }

    /**
     * Appends first so the rows appear right away in their sending state. The whole batch then
     * goes to the request manager, which reports each message back to cleanupAfterSend.
     */
    public final void sendMessages(List<Message> messages) {
        for (Message message : messages) {
            appendMessage(message);
        }
        requestManager.resendMessages(messages, this::cleanupAfterSend);
    }

    /**
     * The locator arrives here as min. An empty result only closes the progress dialog. Otherwise
     * the batch is prepended, and the scroll and dismiss wait for a posted call after layout.
     */
    private void onMessagesLoaded(FbActivity activity, MessageLocatorExt min,
                                  List<Message> messages) {
        MessageListenerManager.getInstance().cancelNotification(pageHost.getConversationId());
        if (CollectionUtils.isEmpty(messages)) {
            activity.getDialogManager().dismissProgress();
            return;
        }
        insertHistory(messages);
        recyclerView.post(() -> onHistoryLoaded(min, messages, activity));
    }

    public static void showLoading(FbActivity activity) {
        activity.getDialogManager().showProgress(activity, "");
    }

    /**
     * Without a locator, the view scrolls to the last message of the loaded batch. With a locator,
     * the position is left as the insert placed it.
     */
    private void onHistoryLoaded(MessageLocatorExt locator, List<Message> messages,
                                 FbActivity activity) {
        // 最后一条
        if (locator == null) {
            recyclerView.smoothScrollToPosition(messages.size() - 1);
        }
        activity.getDialogManager().dismissProgress();
    }

    /**
     * On confirm, the selection is copied, sorted oldest first with compareByTimestamp, and
     * forwarded. Both confirm and cancel leave edit mode, and an empty selection forwards nothing.
     */
    public final void forwardSelected(boolean isConfirm) {
        if (isConfirm) {
            if (!CollectionUtils.isEmpty(adapter.getSelectedMessages())) {
                List<Message> messages = new ArrayList<>(adapter.getSelectedMessages());
                Collections.sort(messages, (o1, o2) -> compareByTimestamp(o1, o2));
                MessageForwarder.getInstance().forwardMessages(pageHost.getActivity(), messages);
            }
            setEditMode(false);
        } else {
            setEditMode(false);
        }
    }

    /**
     * Rebinds the sent row. For a successfully sent message of type 3, element 0 is read as a
     * sound element and its local recording file is deleted.
     */
    private void cleanupAfterSend(Message message) {
        refreshMessage(message);
        if (!message.isSendFail() && message.getType() == 3) {
            TIMSoundElem elem = (TIMSoundElem) message.getTimMessage().getElement(0);
            String path = elem.getPath();
            if (LocalFileUtils.exists(path)) {
                LocalFileUtils.delete(path);
            }
        }
    }

    /**
     * A full rebind, so every visible row picks up the new mode.
     */
    public final void setEditMode(boolean isEditMode) {
        adapter.setEditMode(isEditMode);
        adapter.notifyDataSetChanged();
    }

    private MessageListAdapter getAdapter() {
        return adapter;
    }

    private RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private MessageRequestManager getRequestManager() {
        return requestManager;
    }

    private List<Message> getMessages() {
        return messages;
    }

    private ChatPageHost getPageHost() {
        return pageHost;
    }

    private UnreadScrollHelper getUnreadScrollHelper() {
        return unreadScrollHelper;
    }

    /**
     * Each message is inserted at index 0, so the last valid element of the batch ends up at the
     * top. For an existing list [C] and a batch [B, A], the steps run like this: B sets C's
     * previous timestamp to B's and takes A's, and A has no valid element after it, so its value
     * is left unchanged. The result is [A, B, C]. Null entries and entries without a TIM message
     * are skipped and not counted in the notified range.
     */
    public final void insertHistory(List<Message> messages) {
        int insertSize = 0;
        for (int i = 0; i < messages.size(); i++) {
            Message message = messages.get(i);
            if (message == null || message.getTimMessage() == null) {
                continue;
            }
            // Only the first valid batch element sits directly above the old top row, so only it
            // updates that row's link.
            if (insertSize == 0 && !getMessages().isEmpty()) {
                getMessages().get(0).setLastMessageTimestamp(message.getTimMessage().timestamp());
            }
            // Each message's previous timestamp is that of the next valid element, which is the
            // older one above it once inserted.
            for (int j = i + 1; j < messages.size(); j++) {
                Message next = messages.get(j);
                if (next != null && next.getTimMessage() != null) {
                    message.setLastMessageTimestamp(next.getTimMessage().timestamp());
                    break;
                }
            }
            insertSize++;
            getMessages().add(0, message);
        }
        getAdapter().notifyItemRangeInserted(0, insertSize);
    }

    /**
     * Does nothing before setup, because the layout manager is not yet a LinearLayoutManager. It
     * also does nothing for messages without a TIM message.
     */
    public final void appendMessage(Message message) {
        if (message == null || message.getTimMessage() == null) {
            return;
        }
        if (!(getRecyclerView().getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // Measured before the add. With 5 messages and row 4 visible, the view follows the new row
        // 5. With an empty list, both sides are -1, so the check is true.
        boolean bottomVisible = ((LinearLayoutManager) getRecyclerView().getLayoutManager())
                .findLastVisibleItemPosition() == getMessages().size() - 1;
        message.setLastMessageTimestamp(getMessages().isEmpty() ? 0 :
                getMessages().get(getMessages().size() - 1).getTimMessage().timestamp());
        getMessages().add(message);
        getAdapter().notifyItemInserted(getMessages().size() - 1);
        if (bottomVisible) {
            getRecyclerView().scrollToPosition(getMessages().size() - 1);
        }
    }

    /**
     * Searches from the newest by id. Before removal, the following row takes over the timestamp
     * of the preceding row, or 0 when the first row is removed. For [A, B, C], removing B sets C's
     * previous timestamp to A's.
     */
    public final void removeMessage(Message message) {
        for (int i = getMessages().size() - 1; i >= 0; i--) {
            if (StringUtils.isEqual(message.getId(), getMessages().get(i).getId())) {
                if (i < getMessages().size() - 1) {
                    Message afterMsg = getMessages().get(i + 1);
                    if (i > 0) {
                        afterMsg.setLastMessageTimestamp(getMessages().get(i - 1).getTimMessage().timestamp());
                    } else {
                        afterMsg.setLastMessageTimestamp(0);
                    }
                }
                getMessages().remove(i);
                getAdapter().notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Rebinds only the last row whose id matches; if nothing matches, it does nothing.
     */
    public final void refreshMessage(Message message) {
        for (int i = getMessages().size() - 1; i >= 0; i--) {
            Message traverse = getMessages().get(i);
            if (StringUtils.isEqual(traverse.getId(), message.getId())) {
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Sorts ascending by timestamp, and equal timestamps fall back to rand. For timestamps 100 and
     * 105 it returns -5. The long difference is narrowed to int.
     */
    public static int compareByTimestamp(Message o1, Message o2) {
        return (int) ((o1.getTimMessage().timestamp() != o2.getTimMessage().timestamp()) ?
                (o1.getTimMessage().timestamp() - o2.getTimMessage().timestamp()) :
                (o1.getTimMessage().getRand() - o2.getTimMessage().getRand()));
    }

    /**
     * Returns false so the RecyclerView still handles the gesture after the input panel is hidden
     * on touch-down.
     */
    private boolean onRecyclerTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            pageHost.hideInputPanel();
        }
        return false;
    }

    @Override
    public boolean onRevoke(View view, Message message) {
        getRequestManager().revokeMessage(message);
        return true;
    }

    /**
     * Does nothing when no resend copy can be built. Otherwise the old message is deleted in
     * storage and removed from the list, and the copy is sent, which appends it at the bottom.
     */
    @Override
    public void onResend(Message message) {
        Message newMessage = MessageRequestManager.toResendMessage(message);
        if (newMessage != null) {
            getRequestManager().deleteMessage(message);
            removeMessage(message);
            sendMessages(Collections.singletonList(newMessage));
        }
    }

    /**
     * Copies the message summary as plain text with an empty clip label.
     */
    @Override
    public boolean onCopy(View view, Message message) {
        ((ClipboardManager) pageHost.getActivity().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", message.getSummary()));
        ToastUtils.showShort("已复制");
        return true;
    }

    @Override
    public boolean onForward(View view, Message message) {
        MessageForwarder.getInstance().forwardMessage(pageHost.getActivity(), message);
        return true;
    }

    /**
     * Walks from newest to oldest, so the viewer's list is newest first. For images at rows 2, 5
     * and 8, clicking row 5 gives [8, 5, 2] with index 1. The clicked message is matched by
     * identity, and if no match is found the index stays 0.
     */
    @Override
    public void onImageClick(Message message) {
        int current = 0;
        ArrayList<Image> images = new ArrayList<>();
        for (int i = getMessages().size() - 1; i >= 0; i--) {
            Message traverse = getMessages().get(i);
            if (!(traverse instanceof ImageMessage) || traverse.getTimMessage() == null) {
                continue;
            }
            if (traverse == message) {
                current = images.size();
            }
            TIMMessage timMessage = traverse.getTimMessage();
            TIMImageElem elem = (TIMImageElem) timMessage.getElement(0);
            Image image = new Image();
            // Messages still sending or that failed to send have only a local file, which is used
            // if it exists. Otherwise the path stays unset.
            if (timMessage.status() == TIMMessageStatus.Sending || timMessage.status() == TIMMessageStatus.SendFail) {
                if (elem != null && LocalFileUtils.exists(elem.getPath())) {
                    image.setPath(elem.getPath());
                }
            } else {
                // Stops at the first entry that is either Original or Thumb, so a Thumb listed
                // before the Original wins. If neither type is present, the path stays unset.
                for (TIMImage timImage : elem.getImageList()) {
                    if (timImage == null) {
                        continue;
                    }
                    if (timImage.getType() == TIMImageType.Original) {
                        image.setPath(timImage.getUrl());
                        break;
                    }
                    if (timImage.getType() == TIMImageType.Thumb) {
                        image.setPath(timImage.getUrl());
                        break;
                    }
                }
            }
            images.add(image);
        }
        new ViewImagesFragment.Builder(pageHost.getActivity().getSupportFragmentManager())
                .setImages(images)
                .setInitIndex(current)
                .setAction("save")
                .show();
    }

    /**
     * Removes the message from storage through the request manager, then drops its row and repairs
     * the timestamp chain.
     */
    @Override
    public boolean onDelete(View view, Message message) {
        getRequestManager().deleteMessage(message);
        removeMessage(message);
        return true;
    }

    /**
     * Enters edit mode and shows the confirm dialog, whose boolean result goes to forwardSelected.
     */
    @Override
    public boolean onMultiSelect(View view, Message message) {
        setEditMode(true);
        confirmDialogHelper.show(this::forwardSelected);
        return true;
    }

    @Override
    public void onMessageClick(Message message) {
        pageHost.onMessageClick(message);
    }

    /**
     * Called through the lifecycle observer registered in setupConversation, and mirrors the
     * addListener call made there.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        MessageListenerManager.getInstance().removeListener(this);
    }

    /**
     * Marks the first message matching the SDK locator as revoked and rebinds only that row.
     */
    @Override
    public void onMessageRevoked(TIMMessageLocator extLocator) {
        for (int i = 0; i < getMessages().size(); i++) {
            Message message = getMessages().get(i);
            if (message.getTimMessage().checkEquals(extLocator)) {
                message.setRevoked(true);
                getAdapter().notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Ignored before setup. Messages whose peer and converted type match this page are appended,
     * stored and marked read one by one. C2C and Group messages for other conversations are only
     * counted, and the page host is told only when the count is above 0.
     */
    @Override
    public void onNewMessages(List<TIMMessage> msgs) {
        if (requestManager == null) {
            return;
        }
        int unreadCount = 0;
        for (TIMMessage message : msgs) {
            if (message == null) {
                continue;
            }
            String sender = message.getConversation().getPeer();
            int type = ConversationTypeConverter.toChatType(message.getConversation().getType());
            if (sender.equals(pageHost.getConversationId())
                    && type == pageHost.getConversationType()) {
                appendMessage(MessageConverter.convert(message));
                requestManager.addMessage(message);
                requestManager.markAsRead();
            } else if (message.getConversation().getType() == TIMConversationType.C2C
                    || message.getConversation().getType() == TIMConversationType.Group) {
                unreadCount++;
            }
        }
        if (unreadCount > 0) {
            pageHost.onUnreadMessages(unreadCount);
        }
    }

    /**
     * Keeps the latest receipt timestamp for this peer; for receipts of 50 and 80, the value is
     * 80. It is multiplied by 1000 (giving 80000) and pushed to every row as a partial rebind with
     * the "refresh_read_status" payload. When no receipt matches, the value stays 0 and nothing is
     * rebound.
     */
    @Override
    public void onRecvReceipt(List<TIMMessageReceipt> receipts) {
        long lastTimestamp = 0;
        for (TIMMessageReceipt receipt : receipts) {
            if (StringUtils.isEqual(receipt.getConversation().getPeer(), pageHost.getConversationId())) {
                lastTimestamp = Math.max(receipt.getTimestamp(), lastTimestamp);
            }
        }
        if (lastTimestamp != 0) {
            adapter.setReadTimestamp(lastTimestamp * 1000);
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "refresh_read_status");
        }
    }
}
