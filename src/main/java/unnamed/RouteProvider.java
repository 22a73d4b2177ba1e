package unnamed;

import com.vallenix.android.router.model.RouteMeta;

import java.util.List;

/**
 * A table of routes: each module's generated table and RouterHub, which joins them all.
 */
public interface RouteProvider {
    List<RouteMeta> routeList();
}
