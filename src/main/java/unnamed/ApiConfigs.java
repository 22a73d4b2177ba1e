package unnamed;

/** The host of the API calls that belong to no one question bank. */
public final class ApiConfigs {
    public static String getHost() {
        return ApiConfig.getRootUrl();
    }
}
