/*
 * Returns the current session's user id, and a UserApi that ServiceFactory creates for that user
 * id.
 */
package unnamed;

public final class UserServiceProvider {
    public static String getCurrentUserId() {
        return SessionManager.getUserId();
    }

    public static UserApi getUserScopedService() {
        return (UserApi) ServiceFactory.getInstance().create(getCurrentUserId(), UserApi.class);
    }
}
