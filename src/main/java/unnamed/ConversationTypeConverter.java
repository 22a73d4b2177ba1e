package unnamed;

import com.tencent.imsdk.TIMConversationType;

/** The chat type that the chat page takes for an IM conversation type: 1 a group, 2 one person, 0 other. */
public final class ConversationTypeConverter {
    private ConversationTypeConverter() {
    }

    public static int toChatType(TIMConversationType type) {
        if (type == TIMConversationType.Group) {
            return 1;
        }
        if (type == TIMConversationType.C2C) {
            return 2;
        }
        return 0;
    }
}
