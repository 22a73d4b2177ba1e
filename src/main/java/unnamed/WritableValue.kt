/*
 * Readable value that adds a setter, itself both a getter and a Function returning Unit.
 */
package unnamed

interface WritableValue<V> : ReadableValue<V> {

    val setter:Setter<V>
    interface Setter<V> : ReadableValue.Getter<V>, Function<Unit>
}
