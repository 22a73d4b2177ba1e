package unnamed;

/**
 * Whether the app may ask for permissions at all. While it is restricted (the user has turned
 * permission requests off), callers skip the request and only say what is missing.
 */
public class PermissionChecker {
    private static final PermissionChecker instance = new PermissionChecker();

    private static final java.util.List<PermissionItem> permissions = new java.util.ArrayList<>();

    private volatile boolean restricted;

    /** The app's permissions with their names and what turning each off stops. */
    public static void setPermissions(java.util.List<PermissionItem> items) {
        permissions.clear();
        permissions.addAll(items);
    }

    public static PermissionChecker getInstance() {
        return instance;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public boolean shouldSkipRequest() {
        return restricted;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }
}
