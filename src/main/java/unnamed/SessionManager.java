package unnamed;

/**
 * The session's view of where the API lives and who is signed in: hosts are read from
 * ApiHosts on every call, the user from AccountManager.
 */
public final class SessionManager {

    public static String getApiHost() {
        return ApiHosts.host;
    }

    /** The API's host name without scheme; callers put BaseUrlProvider's base before it. */
    public static String getApiPath() {
        return ApiHosts.domain;
    }

    public static String getUserId() {
        return String.valueOf(AccountManager.getInstance().getUserId());
    }
}
