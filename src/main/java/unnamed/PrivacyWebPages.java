/*
 * Each public method pairs a fixed, user-facing page title with a WebUrls address and passes both
 * to open. open routes to the "/browser" path with "title" and "url" params.
 */
package unnamed;

import android.content.Context;

/**
 * Opens the agreement pages in the app's browser page.
 */
public class PrivacyWebPages {
    public static void openUserAgreement(Context context) {
        open(context, "用户协议", WebUrls.getUserAgreementUrl());
    }

    public static void openPrivacyPolicy(Context context) {
        open(context, "隐私政策", WebUrls.getPrivacyUrl());
    }

    public static void openPrivacySummary(Context context) {
        open(context, "隐私条款简版", WebUrls.getPrivacySummaryUrl());
    }

    private static void open(Context context, String title, String url) {
        Router.getInstance().open(context, new RouteRequest.Builder()
                .path("/browser")
                .param("title", title)
                .param("url", url)
                .build());
    }
}
