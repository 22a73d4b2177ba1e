package unnamed

/** What an exercise keeps on the device between visits, in the question module's preferences. */
class LocalStore {

    /**
     * The struck-out options of one exercise, stored under its id and the user's key: [load] reads
     * them, [save] writes them back.
     */
    open class Base(exerciseId: Long, userKey: String) : ExcludeStorage {
        private val key = "exclude.options_${userKey}_$exerciseId"
        private val excluded = HashMap<Long, MutableSet<Int>>()

        override fun addExcluded(questionId: Long, option: Int) {
            excluded.getOrPut(questionId) { sortedSetOf() }.add(option)
        }

        override fun removeExcluded(questionId: Long, option: Int) {
            excluded[questionId]?.remove(option)
        }

        override fun isExcluded(questionId: Long, option: Int): Boolean = excluded[questionId]?.contains(option) == true

        /** Stored as "questionId:option,option;..." */
        fun load() {
            excluded.clear()
            PrefStore.getString(PREFS, key, "")!!.split(';').filter { it.contains(':') }.forEach { entry ->
                val (questionId, options) = entry.split(':', limit = 2)
                excluded[questionId.toLong()] = options.split(',').filter { it.isNotEmpty() }.map { it.toInt() }.toSortedSet()
            }
        }

        fun save() {
            PrefStore.put(PREFS, key, excluded.filterValues { it.isNotEmpty() }
                .entries.joinToString(";") { (questionId, options) -> "$questionId:${options.joinToString(",")}" })
        }
    }

    companion object {
        private const val PREFS = "module_gwy_question"
    }
}
