/*
 * Callback interface for conversation events: deletion, group conversation changes and loaded
 * lists must be implemented, while the change, read and mute notifications default to doing
 * nothing.
 */
package unnamed;

import com.vallenix.android.im.data.conversation.Conversation;
import com.vallenix.android.im.relation.group.RelationGroup;

import java.util.List;

public interface ConversationListener {
    default void onConversationChanged(Conversation conversation) {
    }

    void onConversationDeleted(Conversation conversation);

    default void onConversationRead(Conversation conversation) {
    }

    default void onConversationMuted(Conversation conversation) {
    }

    void onGroupConversationChanged(RelationGroup relationGroup, Conversation conversation);

    void onConversationsLoaded(List<Conversation> conversations, boolean hasMore);
}
