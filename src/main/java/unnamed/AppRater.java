package unnamed;

import android.app.Activity;

/** Sends the user to this app's page in the configured app market to rate it. */
public class AppRater {

    public static void rate(Activity activity) {
        String market = MarketConfig.get();
        if (market.isEmpty()) {
            return;
        }
        activity.startActivity(MarketConfig.marketIntent(activity).setPackage(market));
    }
}
