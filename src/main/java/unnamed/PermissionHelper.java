package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The notices registered at start for the permissions the app asks for. */
public final class PermissionHelper {
    private static final List<PermissionNotice> notices = new ArrayList<>();

    private PermissionHelper() {
    }

    /** Starts again from no notices. */
    public static void init() {
        notices.clear();
    }

    public static void register(List<PermissionNotice> permissionNotices) {
        notices.addAll(permissionNotices);
    }
}
