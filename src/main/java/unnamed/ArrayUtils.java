/*
 * Null-tolerant array helpers: null counts as empty, and copying null gives null instead of
 * throwing.
 */
package unnamed;

import java.util.Arrays;

/**
 * Null-safe array helpers.
 */
public class ArrayUtils {

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }

    /**
     * The copy is shallow, so its elements are shared with the source.
     */
    public static <T> T[] copy(T[] array) {
        return array == null ? null : Arrays.copyOf(array, array.length);
    }
}
