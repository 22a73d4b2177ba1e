/*
 * Abstract BaseMarker whose instances each hold a nullable parent node, so nodes can be chained
 * upward.
 */
package unnamed

abstract class ParentLinkedNode(val parent: ParentLinkedNode?) : BaseMarker {
}
