/*
 * Finds the first route, in priority order, that matches a URL and opens its screen. A ROUTING
 * route builds its target, fills it from the same extras and lets it decide. The route list is
 * loaded once, under a lock, on the first call that needs it. Every public open method ends in
 * start, so they differ only in which context, fragment, request code and flags they pass.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.router.model.RouteMeta;
import com.vallenix.android.router.route.RouterHub;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Opens the screen whose route (from the route tables that RouterHub joins) matches a path or URL.
 * Path variables and query values go to the screen as text extras, the request's values as
 * themselves (numbers, text, parcelables) or as JSON; BaseActivity fills its annotated fields from
 * them. Each open method returns false when no route matches.
 */
public final class Router {

    /**
     * Created when the class loads; getInstance and instance both return it.
     */
    private static final Router INSTANCE = new Router();

    /**
     * Stays null until the first routes() call, then holds the sorted list that every later open
     * shares.
     */
    private List<RouteMeta> routes;

    /**
     * start never reads this field.
     */
    private RouterState state = RouterState.DEFAULT;

    public static Router getInstance() {
        return INSTANCE;
    }

    public static Router instance() {
        return INSTANCE;
    }

    /** Loads every route table that RouterHub names, once; later opens reuse them. */
    public void loadRoutes() {
        routes();
    }

    /**
     * The lock means two threads opening at the same moment still load and sort the tables once.
     * The list is copied into an ArrayList before it is sorted in place.
     */
    private synchronized List<RouteMeta> routes() {
        if (routes == null) {
            routes = new ArrayList<>(new RouterHub().routeList());
            // The lower value first: the app's own tables override a module's route (priority 1
            // against Integer.MAX_VALUE); equal priorities keep the tables' order.
            routes.sort((a, b) -> Integer.compare(a.getPriority(), b.getPriority()));
        }
        return routes;
    }

    /** The first route of the list that matches the path, or null. */
    public static RouteMeta findRoute(String path, List<RouteMeta> routes) {
        // Unlike start, a malformed path throws IllegalArgumentException here rather than giving
        // null; the list passed in is used as given.
        URI uri = URI.create(path);
        for (RouteMeta meta : routes) {
            if (meta.matchesUri(uri)) {
                return meta;
            }
        }
        return null;
    }

    public RouterState getState() {
        return state;
    }

    public void setState(RouterState state) {
        this.state = state;
    }

    /** Opens the screen that a page's link names; false when no route takes it. */
    public boolean handleUrl(Context context, String url) {
        return open(context, url);
    }

    public boolean open(Context context, String url) {
        return open(context, new RouteRequest.Builder().url(url).build());
    }

    public boolean open(Fragment fragment, String url) {
        return navigateTo(fragment, url);
    }

    public boolean open(Context context, RouteRequest request) {
        return start(context, null, request);
    }

    public boolean route(Context context, RouteRequest request) {
        return open(context, request);
    }

    public boolean route(Fragment fragment, RouteRequest request) {
        return start(fragment.requireContext(), fragment, request);
    }

    /** A route forwarded by a RouteTarget: opens from the handler's page; the callback isn't called. */
    public boolean route(Context context, RouteHandler launcher, RouteRequest request, RouteCallback callback) {
        // A null launcher leaves no fragment, so any result goes to the context.
        return start(context, launcher != null ? launcher.fragment : null, request);
    }

    public boolean go(Context context, String url) {
        return open(context, url);
    }

    public boolean go(Context context, RouteRequest request) {
        return open(context, request);
    }

    public boolean goForResult(Activity activity, String url, int requestCode) {
        return open(activity, new RouteRequest.Builder().url(url).requestCode(requestCode).build());
    }

    public boolean path(Context context, String path) {
        return open(context, path);
    }

    public boolean routeByPath(Context context, String path) {
        return open(context, path);
    }

    public boolean routeForResult(Activity activity, RouteRequest request) {
        return open(activity, request);
    }

    public boolean routeForResult(Fragment fragment, RouteRequest request) {
        return route(fragment, request);
    }

    public boolean navigate(Context context, String url) {
        return open(context, url);
    }

    public boolean navigate(Context context, RouteRequest request) {
        return open(context, request);
    }

    public boolean navigateWithFlags(Context context, String url, int requestCode, int flags) {
        // A request code of 0 becomes NO_REQUEST_CODE, so navigateWithFlags(ctx, url, 0, f) ends
        // in a plain startActivity.
        return open(context, new RouteRequest.Builder().url(url).requestCode(requestCode == 0 ? RouteRequest.NO_REQUEST_CODE : requestCode).addFlags(flags).build());
    }

    public boolean navigateForResult(Fragment fragment, String url, int requestCode) {
        return route(fragment, new RouteRequest.Builder().url(url).requestCode(requestCode).build());
    }

    public boolean navigateTo(Fragment fragment, String url) {
        return route(fragment, new RouteRequest.Builder().url(url).build());
    }

    public void inject(Bundle extras, Object target) {
        // The argument order is swapped for injectParams.
        BaseActivity.injectParams(target, extras);
    }

    private boolean start(Context context, Fragment fragment, RouteRequest request) {
        // A null context, a null URL or a URL that does not parse (caught below) gives false, not
        // an exception.
        if (context == null || request.getUrl() == null) {
            return false;
        }
        URI uri;
        try {
            uri = new URI(request.getUrl());
        } catch (URISyntaxException e) {
            return false;
        }
        // An opaque URI such as "mailto:x" has no path and so matches nothing.
        if (uri.getPath() == null) {
            return false;
        }
        for (RouteMeta meta : routes()) {
            if (!meta.matchesUri(uri)) {
                continue;
            }
            Intent intent = new Intent(context, meta.getClazz());
            // Path values go in first and request values after, so on a shared name the request
            // wins: a path id=5 with a request id=7 leaves id=7.
            for (Map.Entry<String, Object> param : meta.extractParams(uri).entrySet()) {
                putExtra(intent, param.getKey(), param.getValue());
            }
            for (Map.Entry<String, Object> param : request.getParams().entrySet()) {
                putExtra(intent, param.getKey(), param.getValue());
            }
            if (meta.getType() == RouteMeta.Type.ROUTING) {
                // A ROUTING target gets its fields filled from the same values and decides itself.
                Object target;
                try {
                    // A class with no no-arg constructor, or one that is not a RouteTarget, is
                    // skipped, and the next matching route is tried.
                    target = meta.getClazz().getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    continue;
                }
                if (!(target instanceof RouteTarget)) {
                    continue;
                }
                Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
                inject(bundle, target);
                // The request's flags and request code are not applied on this branch; the
                // callback passed is null.
                return ((RouteTarget) target).handle(context, new RouteHandler(context, fragment), request, bundle, null);
            }
            intent.addFlags(request.getFlags());
            int requestCode = request.getRequestCode();
            // A request code goes to the fragment when there is one, so the result comes back to
            // it, or else to an Activity context. With neither, the code is dropped and the screen
            // starts normally.
            if (fragment != null && requestCode != RouteRequest.NO_REQUEST_CODE) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity && requestCode != RouteRequest.NO_REQUEST_CODE) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                if (!(context instanceof Activity)) {
                    // Android needs NEW_TASK when an activity is started from a context that is
                    // not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
            return true;
        }
        return false;
    }

    /**
     * The order of the checks matters: Integer, Long and Boolean are tested before Number. Other
     * numbers are stored as double, so Short 3 becomes 3.0 and 2.5f becomes 2.5. Null values are
     * left out, and any other object is stored as its JSON text.
     */
    private static void putExtra(Intent intent, String name, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof String) {
            intent.putExtra(name, (String) value);
        } else if (value instanceof Integer) {
            intent.putExtra(name, (int) (Integer) value);
        } else if (value instanceof Long) {
            intent.putExtra(name, (long) (Long) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(name, (boolean) (Boolean) value);
        } else if (value instanceof Number) {
            intent.putExtra(name, ((Number) value).doubleValue());
        } else if (value instanceof Parcelable) {
            intent.putExtra(name, (Parcelable) value);
        } else {
            intent.putExtra(name, GsonProvider.getGson2().toJson(value));
        }
    }
}
