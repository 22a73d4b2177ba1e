package unnamed

/**
 * A page's record: its name, the parameters put on it and its rows. With enabled false the rows
 * are not kept.
 */
open class BaseRecorder(val enabled: Boolean) {
    var pageName: String? = null
    val params: MutableMap<String, String?> = LinkedHashMap()
    val entries: MutableList<RecordEntry> = ArrayList()

    open fun putParam(key: String, value: String?) {
        params[key] = value
    }

    fun addEntry(entry: RecordEntry) {
        if (enabled) {
            entries.add(entry)
        }
    }
}
