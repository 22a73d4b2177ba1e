package unnamed

/** One row of a record: its index, the parameters recorded when it was added, and its status. */
data class RecordEntry(val index: Int, val session: Map<String, String?>, val statusName: String, val status: String)
