/*
 * Static checks that treat null the same as empty for collections, maps, arrays and text, plus
 * aliases with type-named method names and a copy of an Integer list into an int array.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Null-safe emptiness checks. */
public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * Gives the same result as the negated map isEmpty.
     */
    public static boolean isNotEmpty(java.util.Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    public static boolean isEmptyList(Collection<?> collection) {
        return isEmpty(collection);
    }

    public static boolean isEmptyArray(Object[] array) {
        return isEmpty(array);
    }

    public static boolean isEmptyText(CharSequence text) {
        return isEmpty(text);
    }

    /** The list's values as an int array. */
    public static int[] join(List<Integer> list) {
        // Unlike the checks above, a null list is not accepted here, since size() is called on it.
        // Example: [3, 7] gives {3, 7}.
        int[] values = new int[list.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = list.get(i);
        }
        return values;
    }
}
