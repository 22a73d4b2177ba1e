/*
 * Two extension properties build OriginatingElementsInfo from the result of y(), taken from a
 * builder's originating elements or from an element list.
 */
package unnamed

import com.squareup.kotlinpoet.y
import javax.lang.model.element.Element

val OriginatingElementsSource.Builder<*>.originatingElementsInfo: OriginatingElementsInfo
  get() {
    return OriginatingElementsInfo(originatingElements.y())
  }

val List<Element>.originatingElementsInfo: OriginatingElementsInfo
  get() {
    return OriginatingElementsInfo(y())
  }
