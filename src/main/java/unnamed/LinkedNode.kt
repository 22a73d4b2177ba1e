package unnamed

/** A node of a linked list holding T. */
interface LinkedNode<T>
