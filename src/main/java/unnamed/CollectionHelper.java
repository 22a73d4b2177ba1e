/*
 * Adds notEmpty as another name for isNotEmpty on collections, and inherits every other check.
 */
package unnamed;

import java.util.Collection;

public class CollectionHelper extends CollectionUtils {
    public static boolean notEmpty(Collection<?> collection) {
        return isNotEmpty(collection);
    }
}
