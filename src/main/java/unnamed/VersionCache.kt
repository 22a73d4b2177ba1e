/*
 * Looks up a cached version code keyed by the current user's id and defaults to 1.
 */
package unnamed

object VersionCache {
    private val versionMap = HashMap<String, Int>(8)

    @JvmStatic
    fun getCachedVersionCode(): Int {
        return versionMap[cacheKey] ?: 1
    }

    val cacheKey: String
        get() = AccountManager.getInstance().getUserId().toString()
}
