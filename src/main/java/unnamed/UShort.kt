/*
 * Unsigned 16-bit wrapper over Short. Comparison and text mask the value to 0..65535, so data -1
 * prints 65535 and compares above 1.
 */
package unnamed

@JvmInline
value class UShort(val data: Short) : Comparable<UShort> {

    override operator fun compareTo(other: UShort): Int =
        ((data.toInt() and 0xFFFF).compareTo(other.data.toInt() and 0xFFFF))


    override fun toString(): String = (data.toInt() and 0xFFFF).toString()

    companion object
}
