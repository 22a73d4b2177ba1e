/*
 * Wraps a locked object. toString prints it as Empty[locked].
 */
package unnamed

private class LockedMarker(@JvmField val locked: Any) {
    override fun toString(): String = "Empty[$locked]"
}
