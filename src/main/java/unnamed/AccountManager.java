/*
 * Keeps the device's account state in one preferences file: the signed-in user as JSON, the last
 * login account, a phone, an encoded password, and a tourist id and token. A lazily created
 * singleton caches the parsed user in memory. getUser fills that cache from preferences and the
 * other getters build on it, so a user counts as signed in when that JSON is present and parses.
 * Many members are aliases of one another and return the same value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.vallenix.android.business.common.model.User;

import java.io.File;

/**
 * The account on this device: the signed-in user (kept as JSON in preferences), or a tourist id
 * and token when nobody has signed in.
 */
public class AccountManager {
    private static final String PREFS = "account";
    private static final String KEY_USER = "user";
    private static final String KEY_LOGIN_ACCOUNT = "login_account";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_TOURIST_ID = "tourist_id";
    private static final String KEY_TOURIST_TOKEN = "tourist_token";

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile AccountManager instance;
    private User user;

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    public static boolean isCurrentUser(int uid) {
        return uid == getInstance().getUserId();
    }

    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized User getUser() {
        // Only a null cache rereads preferences, so after an empty read each call reads again,
        // while a loaded user is reused until refreshUser, logout or clear.
        if (user == null) {
            String json = prefs().getString(KEY_USER, null);
            user = TextUtils.isEmpty(json) ? null : JsonUtils.fromJson(json, User.class);
        }
        return user;
    }

    public synchronized void saveUser(User user) {
        this.user = user;
        // apply writes in the background, but the in-memory user is already set, so reads through
        // getUser see it at once.
        prefs().edit().putString(KEY_USER, JsonUtils.toJson(user)).apply();
    }

    public void saveUser(String account, User user) {
        saveUser(user);
        setLoginAccount(account);
    }

    public void refreshUser() {
        synchronized (this) {
            // Only the reset is locked; getUser then takes the lock again to reload from
            // preferences.
            user = null;
        }
        getUser();
    }

    public boolean isLogin() {
        return getUser() != null;
    }

    public boolean isNotLoggedIn() {
        return !isLogin();
    }

    public boolean isLoggedOut() {
        return !isLogin();
    }

    public boolean isGuest() {
        return !isLogin();
    }

    public boolean isAnonymous() {
        return !isLogin();
    }

    public boolean isVisitor() {
        return !isLogin();
    }

    /** Nobody signed in, with the tourist session that a tourist login saved. */
    public boolean isTourist() {
        return !isLogin() && getTouristToken() != null;
    }

    /** The signed-in user's id, else the tourist id, else 0. */
    public int getUserId() {
        User current = getUser();
        // Example: with no user and a saved tourist id 37 this gives 37; with neither it gives 0,
        // which isCurrentUser then matches for uid 0.
        return current != null ? current.getId() : prefs().getInt(KEY_TOURIST_ID, 0);
    }

    public int getUid() {
        return getUserId();
    }

    public String getUserIdString() {
        return String.valueOf(getUserId());
    }

    public void saveTouristInfo(int touristId, String touristToken) {
        prefs().edit().putInt(KEY_TOURIST_ID, touristId).putString(KEY_TOURIST_TOKEN, touristToken).apply();
    }

    public String getTouristToken() {
        return prefs().getString(KEY_TOURIST_TOKEN, null);
    }

    public String getNickname() {
        User current = getUser();
        return current != null ? current.getNickname() : null;
    }

    public String getNick() {
        return getNickname();
    }

    public String getUserName() {
        return getNickname();
    }

    public String getPhone() {
        User current = getUser();
        // A user whose phone is empty or null falls back to the separately saved phone.
        return current != null && !TextUtils.isEmpty(current.getPhone()) ? current.getPhone() : prefs().getString(KEY_PHONE, null);
    }

    public void savePhone(String phone) {
        prefs().edit().putString(KEY_PHONE, phone).apply();
    }

    public void setMobile(String phone) {
        // Updates the cached user and its stored JSON, then the separate phone entry, so getPhone
        // agrees either way.
        User current = getUser();
        if (current != null) {
            current.setPhone(phone);
            saveUser(current);
        }
        savePhone(phone);
    }

    public void setLoginAccount(String account) {
        prefs().edit().putString(KEY_LOGIN_ACCOUNT, account).apply();
    }

    public String getLoginAccount() {
        return prefs().getString(KEY_LOGIN_ACCOUNT, null);
    }

    public String getAccount() {
        return getLoginAccount();
    }

    public String getCachedAccount() {
        return getLoginAccount();
    }

    /** Keeps the encoded password of the logged-in account for the next password login. */
    public void savePassword(String encodedPassword) {
        prefs().edit().putString(KEY_PASSWORD, encodedPassword).apply();
    }

    public String getCachedPassword() {
        return prefs().getString(KEY_PASSWORD, null);
    }

    public String getEncodedPassword() {
        return getCachedPassword();
    }

    public void clearCache() {
        // Only the remembered login account and password are removed; the user and tourist entries
        // stay.
        prefs().edit().remove(KEY_LOGIN_ACCOUNT).remove(KEY_PASSWORD).apply();
    }

    /** Signs the user out; the tourist identity and the remembered account stay. */
    public synchronized void logout() {
        user = null;
        prefs().edit().remove(KEY_USER).apply();
    }

    public synchronized void clear() {
        user = null;
        // Empties the whole file, tourist id and token included, so afterwards getUserId is 0 and
        // isTourist is false.
        prefs().edit().clear().apply();
    }

    /** Files of the current account: files/user/ID. */
    public String getUserDir() {
        // With user id 42 this is the files directory plus user/42; with no user or tourist it
        // ends in user/0.
        return new File(Utils.getApp().getFilesDir(), "user" + File.separator + getUserId()).getAbsolutePath();
    }
}
