/*
 * Tagged logging contract; only error accepts a null message and a throwable.
 */
package unnamed

interface TextLogger {
    fun info(tag: String, msg: String)
    fun warn(tag: String, msg: String)
    fun error(tag: String, msg: String?, e: Throwable?)
    fun debug(tag: String, msg: String)
}
