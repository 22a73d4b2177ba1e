package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.function.BooleanSupplier;

/** Opens a route's page under a gray-release key, as {@link RouteLauncher} does. */
public final class RouteLauncherHelper {
    public static boolean launch(Context context, Bundle bundle, String key, RouteHandler handler, RouteRequest request,
                                 BooleanSupplier launch) {
        return RouteLauncher.launch(context, bundle, key, handler, request, launch);
    }
}
