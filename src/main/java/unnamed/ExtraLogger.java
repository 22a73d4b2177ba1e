package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Values that go with every statistic event logged while a screen shows (course, exercise id...). */
public class ExtraLogger {
    private static final Map<String, Object> extras = new ConcurrentHashMap<>();

    public static void put(String key, Object value) {
        extras.put(key, value);
    }

    public static Object get(String key) {
        return extras.get(key);
    }
}
