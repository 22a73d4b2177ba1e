package unnamed

import java.lang.reflect.Method
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

object ScheduledExecutorCompat {

    /**
     * Looked up once; stays null when the method is missing, so later calls skip reflection.
     */
    private val setRemoveOnCancelPolicyMethod: Method? = try {
        ScheduledThreadPoolExecutor::class.java.getMethod("setRemoveOnCancelPolicy", Boolean::class.javaPrimitiveType)
    } catch (t: Throwable) {
        null
    }

    // Attempt to set `ScheduledThreadPoolExecutor#setRemoveOnCancelPolicy` to `true` if executor is ScheduledThreadPoolExecutor and method exists.
    // Returns whether it was set or not.
    fun trySetRemoveOnCancelPolicy(executor: Executor): Boolean {
        // Returns false when the executor is not a ScheduledThreadPoolExecutor, the method is
        // missing, or the call throws. Once set, cancelled tasks leave the queue at once instead
        // of waiting out their delay.
        return try {
            (executor as? ScheduledThreadPoolExecutor)?.run {
                setRemoveOnCancelPolicyMethod?.run {
                    invoke(executor, true)
                    true
                }
            } ?: false
        } catch (t: Throwable) {
            false
        }
    }
}
