/*
 * Null-tolerant emptiness check for float arrays: null counts as empty.
 */
package unnamed;

public final class ArrayUtil {
    public static boolean isEmpty(float[] array) {
        return array == null || array.length == 0;
    }
}
