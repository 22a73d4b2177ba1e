package unnamed

/** The options that the user struck out on each question of an exercise. */
interface ExcludeStorage {
    fun addExcluded(questionId: Long, option: Int)

    fun removeExcluded(questionId: Long, option: Int)

    fun isExcluded(questionId: Long, option: Int): Boolean
}
