/*
 * Sends debug messages to the shared logger, always under one fixed tag.
 */
package unnamed

object DebugLogger {
    @JvmStatic
    fun logDebug(msg: String) {
        LogHolder.logger.debug(SmartPenTags.tag, msg)
    }
}
