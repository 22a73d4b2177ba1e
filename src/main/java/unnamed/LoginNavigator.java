package unnamed;

import android.app.Activity;

import io.reactivex.functions.Function;

/**
 * Opens the login pages.
 */
public class LoginNavigator {
    public static void openVerifyLogin(Activity activity) {
        Router.getInstance().open(activity, "/login/verification");
    }

    /** from names the page the user came from, for the page log. */
    public static void openPasswordLogin(Activity activity, String from) {
        Router.getInstance().open(activity, new RouteRequest.Builder()
                .path("/login/password")
                .extra("com.vallenix.android.log.event.prev_page", from)
                .build());
    }

    public static void toPasswordLogin(Activity activity) {
        Router.getInstance().open(activity, "/login/password");
    }

    /** The login entry, as the first page of a new task. */
    public static void openLoginHome(Activity activity) {
        Router.getInstance().navigateWithFlags(activity, "/login/select", 0,
                android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /** The login entry with a message: the account has to log in again (kicked out or locked). */
    public static void openLoginHint(Activity activity, boolean clearTask) {
        RouteRequest.Builder builder = new RouteRequest.Builder()
                .path("/login/router")
                .param("message", activity.getString(com.vallenix.android.module.account.R.string.account_login_hint_relogin));
        if (clearTask) {
            builder.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        Router.getInstance().open(activity, builder.build());
    }

    /**
     * Leaves the one-tap page for the regular login entry. customizer adds extras to the request.
     * isExitByUser tells whether the user closed the one-tap page.
     */
    public static void toLogin(Activity activity, boolean isExitByUser,
                               Function<RouteRequest.Builder, RouteRequest.Builder> customizer) {
        RouteRequest.Builder builder = new RouteRequest.Builder()
                .path("/login/select")
                .param("exitByUser", isExitByUser);
        try {
            builder = customizer.apply(builder);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Router.getInstance().open(activity, builder.build());
    }
}
