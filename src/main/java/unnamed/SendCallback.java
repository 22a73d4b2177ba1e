package unnamed;

import com.vallenix.android.im.data.message.Message;

/** Hears how a message's sending ended: the message comes back either way, marked when it failed. */
public interface SendCallback {
    void onSuccess(Message message);
}
