/*
 * Ties a child job to the inherited job: handle tells the child its parent was cancelled, and
 * child cancellations go to onChildCancelled.
 */
package unnamed

internal class ChildJobHandle(@JvmField val childJob: ChildJob) : AbstractWrapper(), ChildHandle {
  override fun handle(e: Throwable?) {
    childJob.parentCancelled(job)
  }

  override fun childCancelled(cause: Throwable): Boolean =
    job.onChildCancelled(cause)

  override val parent: Job get() = job
  override fun invoke(o: Any?): Any? = handle(o as Throwable?)
}
