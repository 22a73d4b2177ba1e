/*
 * Stores the originating elements; @JvmWildcard gives Java callers a wildcard list type.
 */
package unnamed

import javax.lang.model.element.Element

class OriginatingElementsInfo(
    originatingElements: List<@JvmWildcard Element>,
) : OriginatingElementsHolder {
    override val originatingElements: List<Element> = originatingElements
}
