/*
 * Coroutine dispatcher backed by one CoroutineScheduler built from the given pool sizes,
 * keep-alive time and name. Each dispatch path sends work to the scheduler. If the scheduler
 * rejects the task, for example after close, the work goes to DefaultExecutor instead.
 */
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DefaultExecutor
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.scheduling.CoroutineScheduler

open class SchedulerDispatcher(
    private val corePoolSize: Int,
    private val maxPoolSize: Int,
    private val idleWorkerKeepAliveNs: Long,
    private val schedulerName: String
) : ExecutorCoroutineDispatcher() {
    /**
     * This constructor fills the keep-alive time from IDLE_WORKER_KEEP_ALIVE_NS and defaults the
     * pool sizes to CORE_POOL_SIZE and MAX_POOL_SIZE.
     */
    constructor(
        corePoolSize: Int = CORE_POOL_SIZE,
        maxPoolSize: Int = MAX_POOL_SIZE,
        schedulerName: String = "DefaultDispatcher"
    ) : this(corePoolSize, maxPoolSize, IDLE_WORKER_KEEP_ALIVE_NS, schedulerName)

    /**
     * Created once during construction. Close shuts this instance down, and executor returns the
     * same instance.
     */
    private var scheduler = createScheduler()
    fun createScheduler() =
        CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    override val executor: Executor
        get() = scheduler

    override fun close() = scheduler.close()

    override fun dispatch(context: CoroutineContext, block: Runnable) = try {
        scheduler.dispatch(block)
    } catch (e: RejectedExecutionException) {
        DefaultExecutor.dispatch(context, block)
    }

    fun dispatchInternal(block: Runnable, context: TaskContext, tailDispatch: Boolean) {
        try {
            scheduler.dispatch(block, context, tailDispatch)
        } catch (e: RejectedExecutionException) {
            // On rejection the block is wrapped with its TaskContext before queuing, so the
            // context travels with the task.
            DefaultExecutor.enqueue(scheduler.createTask(block, context))
        }
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable): Unit = try {
        // A yield passes tailDispatch = true so the block does not jump ahead of work already
        // queued.
        scheduler.dispatch(block, tailDispatch = true)
    } catch (e: RejectedExecutionException) {
        DefaultExecutor.dispatchYield(context, block)
    }
}
