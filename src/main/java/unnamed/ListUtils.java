/*
 * Null-tolerant emptiness checks; both methods treat null and an empty collection alike.
 */
package unnamed;

import java.util.Collection;

public final class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> list) {
        return isEmpty(list);
    }
}
