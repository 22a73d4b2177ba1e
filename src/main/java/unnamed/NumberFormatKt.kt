package unnamed

import java.math.BigDecimal
import java.math.RoundingMode

/** The number with at most the given digits after the point, without trailing zeros (6.50 -> "6.5"). */
fun Double.formatStr(digits: Int): String =
    BigDecimal.valueOf(this).setScale(digits, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
