package unnamed

import com.squareup.kotlinpoet.ClassName

/**
 * Decides whether a [ClassName] is accepted.
 */
public interface ClassNameFilter {
    /**
     * Returns true when the given class name should be accepted.
     */
    public fun accepts(className: ClassName): Boolean
}
