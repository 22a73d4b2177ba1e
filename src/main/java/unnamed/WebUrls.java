/*
 * Builds the agreement and policy page addresses by appending fixed paths to ApiHosts.wwwHost,
 * which is read at each call rather than stored.
 */
package unnamed;

/**
 * Addresses of the agreement and policy pages.
 */
public class WebUrls {
    public static String getUserAgreementUrl() {
        return ApiHosts.wwwHost + "/fpr/agreement/user";
    }

    public static String getPrivacyUrl() {
        return ApiHosts.wwwHost + "/fpr/agreement/privacy";
    }

    public static String getPrivacySummaryUrl() {
        return ApiHosts.wwwHost + "/fpr/agreement/privacy-summary";
    }

    public static String getStandardUrl() {
        return ApiHosts.wwwHost + "/fpr/agreement/standard";
    }
}
