package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Coroutine scope tied to this [Lifecycle], created once and cached on it.
 *
 * The scope uses a supervisor job and immediate dispatching on [Dispatchers.Main].
 */
val Lifecycle.coroutineScope: LifecycleCoroutineScope
    get() {
        // Retries when another thread stores a scope between the read and the compareAndSet. The
        // losing thread's scope is dropped without being registered.
        while (true) {
            val existing = internalScopeRef.get() as LifecycleCoroutineScopeImpl?
            if (existing != null) {
                return existing
            }
            val newScope = LifecycleCoroutineScopeImpl(
                lifecycle = this,
                coroutineContext = SupervisorJob() + Dispatchers.Main.immediate
            )
            // Only the thread that wins the compareAndSet calls register, so each lifecycle
            // registers one scope.
            if (internalScopeRef.compareAndSet(null, newScope)) {
                newScope.register()
                return newScope
            }
        }
    }
