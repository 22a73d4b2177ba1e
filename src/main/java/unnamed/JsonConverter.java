/*
 * Converts a parsed JSON value into the requested Type, for original types that canConvert
 * accepts.
 */
package unnamed;

import java.lang.reflect.Type;

public interface JsonConverter {
    boolean canConvert(Class<?> originType);
    Object convert(Object fromJson, Type typeOfT);
}
