/*
 * Creates the LectureApi service against SessionManager's current API host, looking the host up
 * again on every call.
 */
package unnamed;

public final class ServiceAccess {
    public static String getHost() {
        return SessionManager.getApiHost();
    }

    public static LectureApi getApiService() {
        return ServiceFactory.getInstance().create(getHost(), LectureApi.class);
    }
}
