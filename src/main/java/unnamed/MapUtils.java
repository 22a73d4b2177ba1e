package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Null-safe map checks, and maps keyed by a property of their values.
 */
public class MapUtils {

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /** Later values replace earlier ones with the same key. */
    public static <K, V> Map<K, V> toMap(Collection<V> values, Function<V, K> keyOf) {
        Map<K, V> map = new HashMap<>();
        if (values != null) {
            for (V value : values) {
                map.put(keyOf.apply(value), value);
            }
        }
        return map;
    }
}
