/*
 * Each method reads ApiHosts.wwwHost on every call and appends a fixed path under /privacy. The
 * result therefore follows whatever that field holds at the moment of the call.
 */
package unnamed;

/**
 * The pages that explain what the app does with the user's data.
 */
public final class PrivacyUrls {

    public static String privacyNoteUrl() {
        return ApiHosts.wwwHost + "/privacy/note";
    }

    public static String thirdSdkListUrl() {
        return ApiHosts.wwwHost + "/privacy/third_sdk_list";
    }

    public static String simplePrivacyUrl() {
        return ApiHosts.wwwHost + "/privacy/simple";
    }

    public static String dialogManagerUrl() {
        return ApiHosts.wwwHost + "/privacy/dialog_manager";
    }

    public static String floatingManagerUrl() {
        return ApiHosts.wwwHost + "/privacy/floating_manager";
    }
}
