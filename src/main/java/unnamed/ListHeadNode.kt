package unnamed

/**
 * A node that is used as the head of the linked list. It cannot be removed.
 */
internal open class ListHeadNode : ResultValue() {
    /**
     * The head anchors the list, so removing it always throws; isRemovable agrees by returning
     * false.
     */
    override fun remove(): Boolean {
        throw IllegalStateException("head cannot be removed")
    }

    fun isHead(): Boolean {
        return next() === this
    }

    override fun isRemovable(): Boolean = false
}
