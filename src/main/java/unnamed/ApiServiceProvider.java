/*
 * Builds the remote API service client for the session's current host, with a trailing slash
 * added.
 */
package unnamed;

public final class ApiServiceProvider {
    public static RemoteApi.Service createApiService() {
        return ServiceFactory.getInstance().create(
                SessionManager.getApiHost() + "/",
                RemoteApi.Service.class);
    }
}
