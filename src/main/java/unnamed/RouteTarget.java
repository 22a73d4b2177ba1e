package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * The target of a ROUTING route: code that decides what a path opens. Router creates it, fills
 * its @PathVariable and @RequestParam fields and calls handle. A target overrides handle (with
 * the launcher and the request's values as a bundle) or route (with the request alone).
 */
public interface RouteTarget {

    default boolean route(Context context, RouteRequest request, RouteCallback callback) {
        return RouteTargetDefaults.route(this, context, request, callback);
    }

    default boolean handle(Context context, RouteHandler handler, RouteRequest request, Bundle bundle, RouteCallback callback) {
        return RouteTargetDefaults.handle(this, context, handler, request, bundle, callback);
    }
}
