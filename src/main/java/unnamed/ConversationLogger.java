/*
 * Writes conversation and message-send events to the Android log under one tag. Loads, deletions
 * and successful sends go at info level; failed loads, messages not found and send errors go at
 * warning level.
 */
package unnamed;

import android.util.Log;

import com.vallenix.android.im.data.message.Message;

/** Logs what happens to conversations and to the messages sent in them. */
public class ConversationLogger {
    private static final String TAG = "Conversation";

    public static void logLoaded(int count, String peers) {
        Log.i(TAG, "loaded " + count + ": " + peers);
    }

    public static void logLoadFailed(String error) {
        Log.w(TAG, "load failed: " + error);
    }

    public static void logMessageNotFound(String peer, int searched) {
        Log.w(TAG, "message not found in " + peer + " among " + searched);
    }

    public static void logDelete(String peer) {
        Log.i(TAG, "deleted " + peer);
    }

    public static void logSuccess(Message message, String kind) {
        // The peer is read through the message's IM message and that message's conversation. If
        // any link in this chain is null, a NullPointerException is thrown.
        Log.i(TAG, kind + " sent to " + message.getTimMessage().getConversation().getPeer());
    }

    public static void logError(Message message, int code, String desc) {
        Log.w(TAG, "message " + message.getId() + " error " + code + ": " + desc);
    }

    public static void logFailure(Message message, String kind, int code, String desc) {
        Log.w(TAG, kind + " failed " + code + ": " + desc);
    }
}
