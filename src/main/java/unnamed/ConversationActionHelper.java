package unnamed;

import com.vallenix.android.im.data.conversation.Conversation;
import com.vallenix.android.im.relation.group.RelationGroup;

/** Actions on a conversation that a list shows inside a relation group. */
public class ConversationActionHelper {

    /** Outside the group list a group's conversation opens like any other. */
    public static void onConversationDeleted(ConversationListener listener, RelationGroup group, Conversation conversation) {
        listener.onConversationDeleted(conversation);
    }
}
