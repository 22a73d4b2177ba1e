package unnamed;

import android.app.Activity;

import com.vallenix.android.module.account.R;

/**
 * The slide used when a tourist is sent to log in: in from the bottom, out to the bottom.
 */
public class ActivityTransition {
    public static void enterTouristAnim(Activity activity) {
        activity.overridePendingTransition(R.anim.account_slide_in_bottom, R.anim.account_stay);
    }

    public static void exitTouristAnim(Activity activity) {
        activity.overridePendingTransition(R.anim.account_stay, R.anim.account_slide_out_bottom);
    }
}
