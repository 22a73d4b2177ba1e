package unnamed;

import android.content.Context;
import android.content.Intent;

import com.vallenix.android.router.model.RouteMeta;

import java.net.URI;
import java.util.Map;

/**
 * Builds the intent that opens a route's screen, with the values taken from the path.
 */
public final class RouteIntents {

    public static Intent createIntent(Context context, URI uri, RouteMeta meta) {
        Intent intent = new Intent(context, meta.getClazz());
        for (Map.Entry<String, Object> param : meta.extractParams(uri).entrySet()) {
            if (param.getValue() != null) {
                intent.putExtra(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        return intent;
    }
}
