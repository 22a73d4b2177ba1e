/*
 * Tracks annotation-processing source elements; builders append to them and return themselves as T
 * for chained calls, which holds only when the implementing builder is T.
 */
package unnamed

import javax.lang.model.element.Element

interface OriginatingElementsHolder {
    val originatingElements: List<Element>

    interface Builder<out T : Builder<T>> {
        val originatingElements: MutableList<Element>

        @Suppress("UNCHECKED_CAST")
        fun addOriginatingElement(originatingElement: Element): T {
            originatingElements.add(originatingElement)
            return this as T
        }
    }
}
