/*
 * Parses dot-separated version strings, using only the last segment as the number and requiring
 * the first segments to match.
 */
package unnamed

object FirmwareVersions {
    @JvmStatic
    fun parseMajorVersion(firmwareVersion: String?): Int {
        val parts = firmwareVersion?.split('.')
        // Takes the last segment, so "1.2.7" gives 7; a null input gives 0.
        return parts?.last()?.toInt() ?: 0
    }

    @JvmStatic
    fun isUpgradeAvailable(currVersion: String?, newVersion: String?): Boolean {
        if (currVersion == null || newVersion == null) {
            return false
        }

        val currVersionParts = currVersion.split('.')
        val newVersionParts = newVersion.split('.')

        // Different first segments never count as an upgrade: "1.0.3" to "2.0.1" is false, while
        // "1.0.3" to "1.0.5" is true.
        if (currVersionParts[0] != newVersionParts[0]) {
            return false
        }

        return currVersionParts.last().toInt() < newVersionParts.last().toInt()
    }
}
