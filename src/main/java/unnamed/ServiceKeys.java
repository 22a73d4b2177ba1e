package unnamed;

/** Keys under which ServiceFactory makes services: a service's base URL. */
public final class ServiceKeys {
    /** The main API host's base URL. */
    public static String defaultKey() {
        return ApiHosts.getBaseUrl();
    }
}
