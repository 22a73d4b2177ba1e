/*
 * Appends an element through the transform when one is given, otherwise appends text and chars
 * directly and anything else via toString.
 */
package unnamed

internal fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        element is CharSequence? -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}
