package unnamed;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.vallenix.android.im.data.message.Message;
import com.vallenix.android.im.data.message.TextMessage;

/** Makes the app's message of the kind that an IM SDK message's first element holds. */
public class MessageConverter {

    public static Message convert(TIMMessage timMessage) {
        if (timMessage.getElementCount() > 0 && timMessage.getElement(0) instanceof TIMTextElem) {
            return new TextMessage(timMessage);
        }
        return new Message(timMessage);
    }

    public static Message fromTimMessage(TIMMessage timMessage) {
        return convert(timMessage);
    }
}
