/*
 * Looks up a named field on a class or the nearest superclass declaring it, makes it accessible,
 * and reads or writes it as a static field.
 */
package unnamed;

import java.lang.reflect.Field;

/**
 * Field access through reflection, looking through the superclasses too.
 */
public class ReflectUtils {

    public static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        // Climbs from the given class toward Object, so a field declared lower hides a same-named
        // one higher up.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name + " in " + type.getName());
    }

    public static Object getStaticField(Class<?> type, String name) throws NoSuchFieldException, IllegalAccessException {
        // Passing null as the object only works for static fields.
        return findField(type, name).get(null);
    }

    public static void setStaticField(Class<?> type, String name, Object value) throws NoSuchFieldException, IllegalAccessException {
        findField(type, name).set(null, value);
    }
}
