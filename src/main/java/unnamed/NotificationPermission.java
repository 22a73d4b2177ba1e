package unnamed;

import android.Manifest;

/** The notice for the notification permission. */
public class NotificationPermission extends PermissionNotice {
    public NotificationPermission(String name, String effect) {
        super(Manifest.permission.POST_NOTIFICATIONS, name, effect);
    }
}
