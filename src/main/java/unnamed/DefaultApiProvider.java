/*
 * Creates the ApiService against the base URL joined with the session's API path, reading both on
 * each call.
 */
package unnamed;

public final class DefaultApiProvider {
    public static ApiService get() {
        String url = BaseUrlProvider.getBaseUrl() + SessionManager.getApiPath();
        return ServiceFactory.getInstance().create(url, ApiService.class);
    }
}
