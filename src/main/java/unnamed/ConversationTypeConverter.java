package unnamed;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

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

    /** The IM conversation type of a chat type (1 a group, else one person). */
    public static TIMConversationType toTimType(int chatType) {
        return chatType == 1 ? TIMConversationType.Group : TIMConversationType.C2C;
    }

    public static TIMConversation getConversation(int chatType, String identify) {
        return TIMManager.getInstance().getConversation(toTimType(chatType), identify);
    }

    /** The text left unsent in a conversation's input, kept on the device. */
    public static CharSequence getDraft(TIMConversation conversation) {
        return SPUtils.getInstance(DRAFTS).getString(draftKey(conversation), "");
    }

    public static void saveDraft(TIMConversation conversation, CharSequence text) {
        SPUtils.getInstance(DRAFTS).put(draftKey(conversation), text == null ? "" : text.toString());
    }

    private static final String DRAFTS = "im_drafts";

    private static String draftKey(TIMConversation conversation) {
        return conversation.getType() + "/" + conversation.getPeer();
    }
}
