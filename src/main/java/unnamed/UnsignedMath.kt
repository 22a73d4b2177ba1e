/*
 * Compares and formats signed Int and Long values as if they were unsigned.
 */
package unnamed

fun compareUnsigned(v1: Int, v2: Int): Int {
	// Flipping the sign bit maps unsigned order onto signed order, so -1 compares as largest.
	return (v1 xor Int.MIN_VALUE).compareTo(v2 xor Int.MIN_VALUE)
}

fun compareUnsigned(v1: Long, v2: Long): Int {
	return (v1 xor Long.MIN_VALUE).compareTo(v2 xor Long.MIN_VALUE)
}

fun toUnsignedString(v: Long): String {
	return toUnsignedStringRadix(v, 10)
}

fun toUnsignedStringRadix(v: Long, base: Int): String {
	if (v >= 0) {
		return v.toString(base)
	}

	// Negative value: halve it unsigned before dividing, then correct quotient and remainder
    val quotient: Long = ((v ushr 1) / base) shl 1
    val rem: Long = v - quotient * base
    // Halving first leaves a remainder below twice base, so one correction yields a single final
    // digit.
    if (rem >= base) return (quotient + 1).toString(base) + (rem - base).toString(base)
	return quotient.toString(base) + rem.toString(base)
}
