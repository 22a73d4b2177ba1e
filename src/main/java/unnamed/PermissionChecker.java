package unnamed;

/**
 * Whether the app may ask for permissions at all. While it is restricted (the user has turned
 * permission requests off), callers skip the request and only say what is missing.
 */
public class PermissionChecker {
    private static final PermissionChecker instance = new PermissionChecker();

    private volatile boolean restricted;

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
