/*
 * Feeds every parameter both to the base recorder and to a RecordCollector, then builds row
 * entries whose number and content depend on recordCount. Calls to putParam made before populate
 * therefore decide which layout populate picks. populate also refills items from the status list
 * it is given.
 */
package unnamed

class ItemListRecorder : BaseRecorder(true) {

    init {
        pageName = "fcircle"
    }

    val recorder = RecordCollector()
    var items: MutableList<String> = ArrayList()
        private set
    private var pageIndex = -1

    /**
     * The superclass handles the parameter first, then recorder sees the same key and value.
     */
    override fun putParam(key: String, value: String?) {
        super.putParam(key, value)
        recorder.record(key, value)
    }

    val recordCount: Int
        get() = recorder.count()

    /**
     * Replaces items with existStatus, leaving it empty when existStatus is null. It then adds
     * rows chosen by recordCount: 1 gives 7 blank rows, 2 gives 9, 3 gives 3 and 4 gives 5. Any
     * other count adds no rows.
     */
    fun populate(pageList: List<String>?, existStatus: List<String>?) {
        // Each row carries the recorder's current session, and its name and status default to
        // empty.
        fun addRecord(index: Int, statusName: String = "", status: String = "") {
            addEntry(RecordEntry(index, recorder.currentSession(), statusName, status))
        }

        items.clear()
        existStatus?.also {
            items.addAll(it)
        }
        when (recordCount) {
            1 -> {
                for (i in 0 until 7) {
                    addRecord(i)
                }
            }

            2 -> {
                // The last two rows carry the second and the first page value.
                for (i in 0 until 9) {
                    // Example: pageList ["A"] gives row 7 an empty status, because index 1 is
                    // missing, and gives row 8 the name "A". A null pageList leaves both empty.
                    val status = (if (i == 7) pageList?.getOrElse(1) { "" } else null) ?: ""
                    val statusName = (if (i == 8) pageList?.getOrElse(0) { "" } else null) ?: ""
                    addRecord(i, statusName, status)
                }
            }

            3 -> {
                for (i in 0 until 3) {
                    addRecord(i)
                }
            }

            4 -> {
                for (i in 0 until 5) {
                    // Same pattern as count 2 on a shorter list: row 3 gets the second page value
                    // as status, and row 4 gets the first as name.
                    val status = (if (i == 3) pageList?.getOrElse(1) { "" } else null) ?: ""
                    val statusName = (if (i == 4) pageList?.getOrElse(0) { "" } else null) ?: ""
                    addRecord(i, statusName, status)
                }
            }
        }
    }

}
