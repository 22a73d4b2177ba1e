package unnamed;

/**
 * What a conversation's search pages know: the service's id of the conversation, its type, the
 * peer (identify, name, avatar) and the user's own name and avatar.
 */
public class ChatSearchInfo {
    public long conversationId;
    public int type;
    public String identify;
    public String name;
    public String avatarUrl;
    public String selfId;
    public String selfName;
    public String selfAvatar;

    private boolean isSelf(long profileId) {
        return String.valueOf(profileId).equals(selfId);
    }

    /** The sender's avatar: the user's own, else the conversation's. */
    public String getAvatar(long profileId) {
        return isSelf(profileId) ? selfAvatar : avatarUrl;
    }

    /** The sender's name: the user's own, else the conversation's. */
    public String getName(long profileId) {
        return isSelf(profileId) ? selfName : name;
    }
}
