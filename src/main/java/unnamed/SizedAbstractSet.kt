/*
 * Base set on java.util.AbstractSet whose subclasses must supply size and add.
 */
package unnamed

import java.util.AbstractSet

abstract class SizedAbstractSet<E> : AbstractSet<E>() {

    abstract override val size: Int

    abstract override fun add(element: E): Boolean
}
