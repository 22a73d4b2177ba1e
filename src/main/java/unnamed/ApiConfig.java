package unnamed;

/**
 * The address of the app's API. The system property api.stub.url (set by the stand-in server of
 * the tests and of the start command) takes the place of the real host.
 */
public final class ApiConfig {

    private static final String DEFAULT_BASE_URL = "https://app-main.example";

    /** The API's base URL, without a trailing slash. */
    public static String getBaseUrl() {
        String url = System.getProperty("api.stub.url");
        if (url == null || url.isEmpty()) {
            return DEFAULT_BASE_URL;
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** The API's base URL with its trailing slash, as Retrofit takes it. */
    public static String getRootUrl() {
        return getBaseUrl() + "/";
    }
}
