package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class KotlinUtils {
    /** A Kotlin object declaration holds its one instance in a static INSTANCE field of its own type. */
    public static boolean isKotlinObject(Class<?> type) {
        try {
            Field field = type.getDeclaredField("INSTANCE");
            return Modifier.isStatic(field.getModifiers()) && field.getType() == type;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }
}
