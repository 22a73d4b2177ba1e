package unnamed;

/**
 * Handed through a route to its target with the request; a page that waits on a route's outcome
 * implements it.
 */
public interface RouteCallback {
}
