package unnamed;

/** What push does when the user logs out: it forgets the user, so no later report carries them. */
public class LogoutHandler {
    private static final LogoutHandler INSTANCE = new LogoutHandler();

    public static LogoutHandler getInstance() {
        return INSTANCE;
    }

    public void handleLogout() {
        PushManager.getInstance().setUserId(0);
        PushManager.getInstance().setUserToken(null);
    }
}
