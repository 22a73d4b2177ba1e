package unnamed;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageReceipt;

import java.util.List;

/** Hears the IM events that MessageListenerManager fans out; each one is optional. */
public interface MessageActionListener {
    default void onNewMessages(List<TIMMessage> msgs) {
    }

    default void onMessageRevoked(TIMMessageLocator locator) {
    }

    default void onRecvReceipt(List<TIMMessageReceipt> receipts) {
    }
}
