package unnamed;

/** URLs of the app's API: the base address, "/android", then the path. */
public class ApiPaths {
    public static String getUrl(String path) {
        return ApiConfig.getBaseUrl() + "/android" + path;
    }

    public static String build(String path) {
        return getUrl(path);
    }

    public static String url(String path) {
        return getUrl(path);
    }

    public static String buildUrl(String path) {
        return getUrl(path);
    }

    /** The base URL, with its trailing slash, of a question bank's API. */
    public static String forCourse(String tiCourse) {
        return getUrl("/" + tiCourse + "/");
    }

    public static String questionPath(String tiCourse) {
        return forCourse(tiCourse);
    }
}
