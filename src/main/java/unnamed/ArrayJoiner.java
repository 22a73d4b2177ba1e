/*
 * Null-tolerant text checks and joins: a null text or collection counts as empty, and joining null
 * gives an empty string.
 */
package unnamed;

import java.util.Collection;

/** Text checks and joining values with a separator. */
public class ArrayJoiner {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> values) {
        return values == null || values.isEmpty();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        // Whitespace-only text is blank but not empty; for example, "  " gives isBlank true and
        // isEmpty false.
        return text == null || text.toString().trim().isEmpty();
    }

    public static String join(Collection<?> values, String separator) {
        StringBuilder builder = new StringBuilder();
        if (values != null) {
            boolean first = true;
            for (Object value : values) {
                // The separator goes before every value but the first: [a, b, c] with "," gives
                // "a,b,c", and a single value gives no separator.
                if (!first) {
                    builder.append(separator);
                }
                first = false;
                // append(Object) writes a null element as "null".
                builder.append(value);
            }
        }
        return builder.toString();
    }

    public static String join(Object[] values, String separator) {
        // A null array is passed on as null and gives "".
        return join(values == null ? null : java.util.Arrays.asList(values), separator);
    }

    public static String join(Collection<?> values, char separator) {
        return join(values, String.valueOf(separator));
    }

    /**
     * An int[] gets its own loop because Arrays.asList on it would give a single-element list
     * holding the array.
     */
    public static String join(int[] values, char separator) {
        StringBuilder builder = new StringBuilder();
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                if (i > 0) {
                    builder.append(separator);
                }
                builder.append(values[i]);
            }
        }
        return builder.toString();
    }

    public static String joinBy(Collection<?> values, String separator) {
        return join(values, separator);
    }

    public static String joinByChar(Collection<?> values, char separator) {
        return join(values, separator);
    }
}
