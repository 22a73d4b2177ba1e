package unnamed

/** A value that can be read, through its Getter. */
interface ReadableValue<out V> {
    interface Getter<out V>
}
