package unnamed;

import android.content.Context;

/**
 * Opens the page of a member type's benefits (a web page) in the app's browser.
 */
public final class MemberBenefitRouter {
    private MemberBenefitRouter() {
    }

    public static void open(Context context, int memberType, String url, boolean showTitleBar,
                            boolean showBack, boolean fullScreen, boolean lightStatusBar) {
        RouteRequest request = new RouteRequest.Builder()
                .uri("/browser")
                .param("url", url)
                .param("memberType", memberType)
                .build();
        Router.getInstance().open(context, request);
    }
}
