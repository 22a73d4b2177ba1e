package unnamed;

import android.view.View;

import com.vallenix.android.im.data.message.Message;

/**
 * What a chat's message rows hand their taps and menu items to (the chat's message list):
 * revoke, resend, copy, forward, open an image, delete, multi-select, a tap on a message.
 */
public interface ConversationReceiptListener {
    boolean onRevoke(View view, Message message);

    void onResend(Message message);

    boolean onCopy(View view, Message message);

    boolean onForward(View view, Message message);

    void onImageClick(Message message);

    boolean onDelete(View view, Message message);

    boolean onMultiSelect(View view, Message message);

    void onMessageClick(Message message);
}
