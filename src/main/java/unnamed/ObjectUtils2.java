/*
 * Static helpers: a null-tolerant equality, exposed as a BiCondition, checks that throw on
 * non-positive int or long values, and three-way comparisons of ints and longs.
 */
package unnamed;

import java.util.Objects;

public final class ObjectUtils2 {

    public static final BiCondition<Object, Object> EQUALITY =
            new DefaultEquivalence();

    public static final class DefaultEquivalence implements BiCondition<Object, Object> {

        @Override
        public boolean test(Object a, Object b) {
            return equalsNullable(a, b);
        }
    }

    public static boolean equalsNullable(Object a, Object b) {
        // Two nulls are equal. A null and a non-null are not. Otherwise a.equals(b) decides.
        return a == b || (a != null && a.equals(b));
    }

    public static <T> T requireNonNullWithMessage(T obj, String message) {
        Objects.requireNonNull(obj, message);
        return obj;
    }

    public static int checkPositive(int value, String name) {
        if (value <= 0) {
            // Zero is rejected too. E.g. checkPositive(0, "count") throws "count > 0 required but
            // it was 0".
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }

    public static long checkPositiveLong(long value, String name) {
        if (value <= 0L) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }

    public static int compareInt(int type, int padding) {
        // Compares instead of subtracting, so extremes cannot overflow. E.g.
        // compareInt(Integer.MIN_VALUE, 1) gives -1, while MIN_VALUE - 1 would wrap to a positive
        // number.
        return type < padding ? -1 : type > padding ? 1 : 0;
    }

    public static int compareLong(long type, long padding) {
        return type < padding ? -1 : type > padding ? 1 : 0;
    }

}
