/*
 * Supplies the default body of each RouteTarget method: route turns the request's values into text
 * extras and passes them to handle with a new launcher, and handle passes on to route, so a target
 * uses whichever of the two it overrides.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

/**
 * The default of each RouteTarget method, which hands on to the other one.
 */
public class RouteTargetDefaults {

    public static boolean route(RouteTarget target, Context context, RouteRequest request, RouteCallback callback) {
        // The Intent serves only as a builder for the bundle.
        Intent extras = new Intent();
        for (Map.Entry<String, Object> param : request.getParams().entrySet()) {
            // Each value is stored as text, so 3 becomes "3" and null becomes "null".
            extras.putExtra(param.getKey(), String.valueOf(param.getValue()));
        }
        // getExtras gives null when nothing was put, so a request with no values gives an empty
        // Bundle.
        Bundle bundle = extras.getExtras() != null ? extras.getExtras() : new Bundle();
        return target.handle(context, new RouteHandler(context), request, bundle, callback);
    }

    public static boolean handle(RouteTarget target, Context context, RouteHandler handler, RouteRequest request, Bundle bundle, RouteCallback callback) {
        return target.route(context, request, callback);
    }
}
