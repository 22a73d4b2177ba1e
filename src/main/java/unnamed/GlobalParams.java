package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values that the screen on top sets for everything after it, such as the member type a pay screen
 * sells.
 */
public final class GlobalParams {
    private static final Map<String, Object> PARAMS = new ConcurrentHashMap<>();

    private GlobalParams() {
    }

    public static void put(String key, Object value) {
        PARAMS.put(key, value);
    }

    public static Object get(String key) {
        return PARAMS.get(key);
    }
}
