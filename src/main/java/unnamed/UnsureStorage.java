/*
 * Keeps a per-user boolean flag for each topic and content pair in shared preferences, defaulting
 * to false. The key includes the current user ID, so each account has its own flags.
 */
package unnamed;

public class UnsureStorage {
    public static boolean isUnsure(long topicId, long contentId){
        return LogTags.getInstance().getPreferences().getBoolean(getKey(topicId, contentId), false);
    }

    public static String getKey(long topicId, long contentId) {
        // For example, user 7, topic 3 and content 9 give the key unsure_7_3_9.
        return String.format("unsure_%s_%s_%s", AccountManager.getInstance().getUserId(), topicId , contentId);
    }

    public static void setUnsure(long topicId, long contentId, boolean need){
        LogTags.getInstance().getPreferences().putBoolean(getKey(topicId, contentId), need);
    }

}
