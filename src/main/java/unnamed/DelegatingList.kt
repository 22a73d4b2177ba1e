/*
 * Read-only list view whose size is the delegate's and whose lookups remap the index through
 * toDelegateIndex.
 */
package unnamed

open class DelegatingList<T>(delegate: List<T>) : AbstractList<T>() {
	protected val delegate: List<T> = delegate

	override val size: Int
		get() = delegate.size

	override fun get(index: Int): T {
		return delegate[toDelegateIndex(this, index)]
	}
}
