@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

/**
 * Parses the string as a signed [Int] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */
public fun String.toIntOrNull(): Int? {
    return toIntOrNull(10)
}

/**
 * Parses the string as a signed [Int] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 *
 * @param radix the base to use for conversion.
 */
public fun String.toIntOrNull(radix: Int): Int? {
    // Digits accumulate as a negative number, because the negative range holds one more value than
    // the positive range.
    val start: Int
    val isNegative: Boolean
    val limit: Int

    checkRadix(radix)

    val length = length
    if (length == 0) return null

    val firstChar = this[0]
    // '+' and '-' both sort below '0'. Any other character below '0' is rejected, and a lone sign
    // is rejected too.
    if (firstChar < '0') { // Possible leading "+" or "-"
        if (length == 1) return null

        start = 1
        if (firstChar == '-') {
            isNegative = true
            limit = Int.MIN_VALUE
        } else if (firstChar == '+') {
            isNegative = false
            // Without '-', the bound is -MAX_VALUE, so the final negation cannot overflow.
            limit = -Int.MAX_VALUE
        } else
            return null
    } else {
        start = 0
        isNegative = false
        limit = -Int.MAX_VALUE
    }

    // Int.MIN_VALUE / 36, truncated. It is the least negative bound for any radix, so short
    // numbers skip the division.
    val limitForMaxRadix = -59652323
    var limitBeforeMul = limitForMaxRadix
    var result = 0

    for (i in start until length) {
        val digit = digitOf(this[i], radix)
        // A negative digit means the character is not valid in this radix.
        if (digit < 0) return null

        if (result < limitBeforeMul) {
            if (limitBeforeMul == limitForMaxRadix) {
                // Computed only once result passes the cheap bound. Below limit / radix,
                // multiplying would overflow.
                limitBeforeMul = limit / radix

                if (result < limitBeforeMul) {
                    return null
                }
            } else {
                return null
            }
        }

        result *= radix
        // Checked before subtracting. Example: "2147483648" gives -2147483640 after the multiply,
        // which is below -2147483647 + 8, so it is rejected. With '-' the limit is MIN_VALUE and
        // the number parses.
        if (result < limit + digit) {
            return null
        }

        result -= digit
    }

    return if (isNegative) result else -result
}

/**
 * Parses the string as a signed [Long] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */
public fun String.toLongOrNull(): Long? {
    return toLongOrNull(10)
}

/**
 * Parses the string as a signed [Long] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 *
 * @param radix the base to use for conversion.
 */
public fun String.toLongOrNull(radix: Int): Long? {
    val start: Int
    val isNegative: Boolean
    val limit: Long

    checkRadix(radix)

    val length = length
    if (length == 0) return null

    val firstChar = this[0]
    if (firstChar < '0') { // Possible leading "+" or "-"
        if (length == 1) return null

        start = 1
        if (firstChar == '-') {
            isNegative = true
            limit = Long.MIN_VALUE
        } else if (firstChar == '+') {
            isNegative = false
            limit = -Long.MAX_VALUE
        } else
            return null
    } else {
        start = 0
        isNegative = false
        limit = -Long.MAX_VALUE
    }

    // Long.MIN_VALUE / 36, truncated. Used the same way as in the Int version.
    val limitForMaxRadix = -256204778801521550L
    var limitBeforeMul = limitForMaxRadix
    var result = 0L

    for (i in start until length) {
        val digit = digitOf(this[i], radix)
        if (digit < 0) return null

        if (result < limitBeforeMul) {
            if (limitBeforeMul == limitForMaxRadix) {
                limitBeforeMul = limit / radix

                if (result < limitBeforeMul) {
                    return null
                }
            } else {
                return null
            }
        }

        result *= radix
        if (result < limit + digit) {
            return null
        }

        result -= digit
    }

    return if (isNegative) result else -result
}
