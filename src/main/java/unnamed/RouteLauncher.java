package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.function.BooleanSupplier;

/**
 * Opens a route's page under a gray-release key. No release here holds a page back, so the new
 * page (launch) always opens.
 */
public final class RouteLauncher {
    public static boolean launch(Context context, Bundle bundle, String key, RouteHandler handler, RouteRequest request,
                                 BooleanSupplier launch) {
        return launch.getAsBoolean();
    }
}
