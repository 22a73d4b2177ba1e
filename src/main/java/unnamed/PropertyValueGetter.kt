/*
 * Interface a lambda can implement, with the signature of a read-only property delegate's
 * getValue.
 */
package unnamed

import kotlin.reflect.KProperty

fun interface PropertyValueGetter<T, V> {
    fun getValue(thisRef: T, property: KProperty<*>): V
}
