/*
 * Both functions always end by throwing UnsupportedOperationException for local property
 * references.
 */
package unnamed

fun throwUnsupported(): Nothing = unsupportedRef()

fun unsupportedRef(): Nothing {
    throw UnsupportedOperationException("Not supported for local property reference.")
}
