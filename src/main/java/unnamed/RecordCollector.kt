package unnamed

/** Collects the parameters recorded so far, a value per key. */
class RecordCollector {
    private val records: MutableMap<String, String?> = LinkedHashMap()

    fun record(key: String, value: String?) {
        records[key] = value
    }

    fun count(): Int = records.size

    /** A copy of what is recorded now. */
    fun currentSession(): Map<String, String?> = LinkedHashMap(records)
}
