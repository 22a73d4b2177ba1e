package com.vallenix.android.im.data.conversation;

/** How a conversation's chat shows: whether the user's own messages show the peer's read state. */
public class ConversationConfig {
    private final boolean displayReadStatus;

    public ConversationConfig(boolean displayReadStatus) {
        this.displayReadStatus = displayReadStatus;
    }

    public boolean isDisplayReadStatus() {
        return displayReadStatus;
    }
}
