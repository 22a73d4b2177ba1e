/*
 * Article container that also exposes a reflective Java type, which may be null.
 */
package unnamed

import java.lang.reflect.Type

interface TypedProperty : ArticleContainer {
    val javaType: Type?
}
