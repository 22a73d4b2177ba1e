package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.vallenix.android.common.TinkerManager;

import java.util.List;

/** The app market that can show this app's page: the package of the first one installed, or "" when none is. */
public class MarketConfig {

    public static String get() {
        Context context = TinkerManager.getInstance().getContext();
        List<ResolveInfo> markets = context.getPackageManager().queryIntentActivities(marketIntent(context), 0);
        return markets.isEmpty() ? "" : markets.get(0).activityInfo.packageName;
    }

    /** Opens this app's page in an app market. */
    static Intent marketIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }
}
