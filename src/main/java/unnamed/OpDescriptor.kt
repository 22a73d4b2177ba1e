/*
 * Abstract operation on top of ResultValue. Subclasses supply the prepare steps and
 * completeUpdate, and onAbort does nothing unless overridden.
 */
package unnamed

internal abstract class OpDescriptor : ResultValue() {
  abstract fun prepareOp(): Any?

  abstract fun prepare(otherOp: ResultValue.Operation?): NamedSentinel?

  abstract fun finishPrepare(affectedNode: LinkedNode<*>)

  abstract fun completeUpdate()

  open fun onAbort() {}
}
