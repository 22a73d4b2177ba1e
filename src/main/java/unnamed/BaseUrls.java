package unnamed;

public final class BaseUrls {
    /**
     * The result always ends with a slash appended to the session's API base URL.
     */
    public static String getBaseUrl() {
        return ApiConfig.getBaseUrl() + "/";
    }
}
