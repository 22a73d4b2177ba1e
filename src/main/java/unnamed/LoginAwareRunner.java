package unnamed;

import android.app.Activity;

/**
 * Runs what follows a payment once the user is logged in; a guest is sent to log in first.
 */
public class LoginAwareRunner {
    public static void onPaySucceeded(Activity activity, Runnable action) {
        runLoggedIn(activity, action);
    }

    public static void onPayFailed(Activity activity, Runnable action) {
        runLoggedIn(activity, action);
    }

    public static void run(Activity activity, Runnable action) {
        runLoggedIn(activity, action);
    }

    private static void runLoggedIn(Activity activity, Runnable action) {
        if (AccountManager.getInstance().isLogin()) {
            action.run();
        } else {
            LoginHelper.toLogin(activity);
        }
    }
}
