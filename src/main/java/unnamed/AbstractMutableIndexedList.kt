/*
 * Abstract list over java.util.AbstractList that also implements MutableIndexedList; subclasses
 * supply size and indexed add, removeAt and set.
 */
package unnamed

import java.util.AbstractList

abstract class AbstractMutableIndexedList<E> : AbstractList<E>(), MutableIndexedList {

    abstract override val size: Int

    abstract override fun add(index: Int, element: E)

    abstract override fun removeAt(index: Int): E

    abstract override fun set(index: Int, element: E): E
}
