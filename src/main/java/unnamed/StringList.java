/*
 * Marker type for a list of strings that adds no methods.
 */
package unnamed;

import java.util.List;

public interface StringList extends List<String> {
}
