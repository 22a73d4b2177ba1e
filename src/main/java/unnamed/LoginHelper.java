/*
 * Every static method opens the "/login/router" route, whatever extra boolean or source it takes.
 * The instance methods read the login state from AccountManager on each call. promptLoginIfNeeded
 * joins the two through the shared INSTANCE.
 */
package unnamed;

import android.content.Context;

/** Opens the login flow ("/login/router") and answers the account's login state. */
public class LoginHelper {
    private static final LoginHelper INSTANCE = new LoginHelper();

    public static LoginHelper getInstance() {
        return INSTANCE;
    }

    public static void toLogin(Context context) {
        Router.getInstance().open(context, "/login/router");
    }

    /**
     * The boolean is ignored, as in the other overloads; every entry point ends in
     * toLogin(context).
     */
    public static void toLogin(Context context, boolean ignored) {
        toLogin(context);
    }

    public static void login(Context context) {
        toLogin(context);
    }

    public static void login(Context context, boolean ignored) {
        toLogin(context);
    }

    public static void launchLogin(Context context) {
        toLogin(context);
    }

    public static void startLogin(Context context, boolean ignored) {
        toLogin(context);
    }

    public static void showLogin(Context context) {
        toLogin(context);
    }

    /** Opens the login flow when nobody is signed in; true when it did. */
    public static boolean promptLoginIfNeeded(Context context) {
        // needLogin is the inverse of isLogin, so the flow opens only for a user that
        // AccountManager reports as logged out.
        if (INSTANCE.needLogin()) {
            toLogin(context);
            return true;
        }
        return false;
    }

    /**
     * source is not passed on, so the route opens the same way as in the static overloads.
     */
    public void login(Context context, String source) {
        toLogin(context);
    }

    private AccountManager account() {
        return AccountManager.getInstance();
    }

    public boolean isLogin() {
        return account().isLogin();
    }

    public boolean isLoggedIn() {
        return account().isLogin();
    }

    public boolean needLogin() {
        return !account().isLogin();
    }

    public boolean isTourist() {
        return account().isTourist();
    }

    public boolean isGuest() {
        return account().isGuest();
    }

    public boolean isAnonymous() {
        return account().isAnonymous();
    }

    public String getLastAccount() {
        return account().getLoginAccount();
    }

    public String getTouristId() {
        // Returns the account's user id as text, whatever kind of account is signed in.
        return String.valueOf(account().getUserId());
    }

    public String getTouristToken() {
        return account().getTouristToken();
    }
}
