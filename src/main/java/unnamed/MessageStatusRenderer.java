package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.TIMMessageStatus;
import com.vallenix.android.im.data.message.Message;

/**
 * A sent message's state beside its bubble: a spinner while it is sending; when it failed, a
 * warning that resends it on a tap and the reason the server gave.
 */
public class MessageStatusRenderer {

    public static void render(Message message, View progressBar, View errorIcon, TextView errorMsgView,
                              ConversationReceiptListener callback) {
        boolean sending = message.isSelf() && message.getTimMessage().status() == TIMMessageStatus.Sending;
        boolean failed = message.isSendFail() || message.getTimMessage().status() == TIMMessageStatus.SendFail;
        progressBar.setVisibility(sending && !failed ? View.VISIBLE : View.GONE);
        errorIcon.setVisibility(failed ? View.VISIBLE : View.GONE);
        errorIcon.setOnClickListener(failed && callback != null ? v -> callback.onResend(message) : null);
        boolean hasError = failed && !TextUtils.isEmpty(message.getErrorMsg());
        errorMsgView.setVisibility(hasError ? View.VISIBLE : View.GONE);
        errorMsgView.setText(hasError ? message.getErrorMsg() : "");
    }
}
