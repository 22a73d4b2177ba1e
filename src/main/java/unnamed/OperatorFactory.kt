/*
 * Creates a JobDisposableHandle for an optional parent Job, which is null by default.
 */
package unnamed

fun create(parent: Job? = null): DisposableHandle = JobDisposableHandle(parent)
