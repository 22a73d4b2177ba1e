/*
 * Reduces reflected generic types to classes. getParameterUpperBound checks the index against the
 * actual type arguments and unwraps a wildcard to its first upper bound. getRawType peels any Type
 * down to a Class, recursing through generic array components and wildcard bounds, so a type
 * argument picked by the first method can be handed to the second.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/** Reads Java's generic types: a type argument's upper bound and a type's raw class. */
public final class TypeUtils {

    /** The type argument at index; for a wildcard such as "? extends T", its bound T. */
    public static Type getParameterUpperBound(int index, ParameterizedType type) {
        Type[] types = type.getActualTypeArguments();
        // A bad index fails with the valid range in the message: index 2 of Map<K, V> reports "not
        // in range [0,2)".
        if (index < 0 || index >= types.length) {
            throw new IllegalArgumentException("Index " + index + " not in range [0," + types.length + ") for " + type);
        }
        Type paramType = types[index];
        if (paramType instanceof WildcardType) {
            return ((WildcardType) paramType).getUpperBounds()[0];
        }
        return paramType;
    }

    public static Class<?> getRawType(Type type) {
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();
            // There is no class literal for a generic array, so a zero-length array of the raw
            // component is built just to read its class: List<String>[] gives List[].class.
            return Array.newInstance(getRawType(componentType), 0).getClass();
        }
        if (type instanceof TypeVariable) {
            // A type variable's bounds are not read: T becomes Object.
            return Object.class;
        }
        if (type instanceof WildcardType) {
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        throw new IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <" + type + "> is of type " + type.getClass().getName());
    }
}
