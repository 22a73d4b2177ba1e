/*
 * Sends "fb_login_click" events, each carrying a button name and the data of the activity's
 * intent.
 */
package unnamed;

import android.app.Activity;

/**
 * Click events of the login pages.
 */
public class LoginTracker {
    public static void trackBackClick(Activity activity) {
        // "返回" is the label of the back button.
        Tracker.create().withIntent(activity.getIntent()).put("button_name", "返回").track("fb_login_click");
    }

    public static void trackPasswordLoginClick(Activity activity, String buttonName) {
        Tracker.create().withIntent(activity.getIntent()).put("button_name", buttonName).track("fb_login_click");
    }
}
