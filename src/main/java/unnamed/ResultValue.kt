package unnamed

/** A node of a circular doubly linked list; a lone node links to itself. */
open class ResultValue {
    private var nextNode: ResultValue = this
    private var prevNode: ResultValue = this

    fun next(): Any = nextNode

    open fun isRemovable(): Boolean = true

    /** Unlinks this node; false when it is not linked to others. */
    open fun remove(): Boolean {
        if (nextNode === this) return false
        prevNode.nextNode = nextNode
        nextNode.prevNode = prevNode
        nextNode = this
        prevNode = this
        return true
    }

    open class Operation

    open class PendingOp
}
