/*
 * A readable value that is also a result provider, exposing a getter of the same shape and a
 * delegate that may be null.
 */
package unnamed

interface PropertyWithGetter<V> : ReadableValue<V>, ResultProvider<V> {

    val getter: Getter<V>

    fun getDelegate(): Any?

    interface Getter<V> : ReadableValue.Getter<V>, ResultProvider<V>
}
