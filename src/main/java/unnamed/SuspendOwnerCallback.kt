/*
 * A suspending call that takes an owner, plus a setter for a return value.
 */
package unnamed

internal interface SuspendOwnerCallback {
    suspend fun awaitOwner(owner: Any?)
    fun setReturnValue(x: Any?)
}
