// Stand-in for the customer-service chat SDK (no registry serves it): the visitor's client, with
// accounts registered and logged in locally (no service is reached).
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps accounts and the logged-in user only in memory, so they are gone when the process ends,
 * unlike the SDK, which remembers a login across launches.
 */
public class ChatClient {

    public static final String TAG = "ChatClient";

    private static final ChatClient INSTANCE = new ChatClient();

    private boolean isInitialized;
    private final ChatManager chatManager = new ChatManager();
    private final Map<String, String> accounts = new ConcurrentHashMap<>();
    private String currentUser;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /** False without an app key. */
    public synchronized boolean init(Context context, Options options) {
        if (options == null || options.appkey == null || options.appkey.isEmpty()) {
            return false;
        }
        isInitialized = true;
        return true;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    /** Error 203 when the user is there already. */
    public void register(String username, String password, Callback callback) {
        if (accounts.putIfAbsent(username, String.valueOf(password)) != null) {
            callback.onError(203, "user already exist");
        } else {
            callback.onSuccess();
        }
    }

    /** Error 204 for an unknown user, 202 for a wrong password. */
    public void login(String username, String password, Callback callback) {
        String known = accounts.get(username);
        if (known == null) {
            callback.onError(204, "user not found");
        } else if (!known.equals(String.valueOf(password))) {
            callback.onError(202, "invalid password");
        } else {
            currentUser = username;
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String currentUserName() {
        return currentUser;
    }

    /**
     * The tenant id and the wait-count flag are stored, but this stub never reads them.
     */
    public static class Options {
        private String appkey;
        private String tenantId;
        private boolean showVisitorWaitCount;

        public Options setAppkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public Options setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Options showVisitorWaitCount() {
            this.showVisitorWaitCount = true;
            return this;
        }
    }
}
