/*
 * A class counts as Kotlin when it carries kotlin.Metadata; null yields false.
 */
package unnamed;

public class KotlinTypes {
    public static boolean isKotlinClass(Class<?> type) {
        return type != null && type.isAnnotationPresent(kotlin.Metadata.class);
    }
}
