package unnamed;

public final class BaseUrls {
    /**
     * The result always ends with a slash appended to the session's API base URL.
     */
    public static String getBaseUrl() {
        return ApiConfig.getBaseUrl() + "/";
    }

    /** The API base of a question bank (its course's host). */
    public static String getBaseUrl(String tiCourse) {
        return ApiHosts.getHost(tiCourse);
    }
}
