package unnamed;

/** The host of the interview-practice (mnms) API: the app's API address (ApiConfig). */
public final class MnmsApiHost {

    public static String getBaseUrl() {
        return ApiConfig.getRootUrl();
    }
}
