/*
 * Contract for checking, by package name, whether another app is installed or can be launched, and
 * for building the intent that launches it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface ExternalAppLauncher {

    boolean isAppInstalled(Context context, String packageName);

    boolean canLaunch(Activity activity, String packageName);

    Intent createLaunchIntent(Context context, String packageName);
}
