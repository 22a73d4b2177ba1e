/*
 * Opens the dialer with the number filled in, but returns early on a null activity or empty
 * number, and shows a short toast instead of crashing when no app handles it.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** Calls a number through the phone's dialer, which the user confirms. */
public class PhoneUtils {

    public static void callPhone(Activity activity, String number) {
        if (activity == null || TextUtils.isEmpty(number)) {
            return;
        }
        try {
            // ACTION_DIAL only fills in the number, so no call permission is needed.
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
        } catch (ActivityNotFoundException e) {
            com.blankj.utilcode.util.ToastUtils.showShort("无法拨打电话");
        }
    }
}
