/*
 * Holds four per-thread DecimalFormat slots, initially empty, and a constant-false debug flag.
 */
package unnamed

import java.text.DecimalFormat

object DecimalFormatCache {
    val formatters = Array(4) { ThreadLocal<DecimalFormat>() }

    private val DEBUG = false

    fun isDebug(): Boolean = DEBUG
}
