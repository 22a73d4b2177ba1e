package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.MainCoroutineDispatcher

/** Stands in for a Main dispatcher that could not be made: any use throws, with the cause and hint. */
class MissingMainDispatcher(private val cause: Throwable?, private val errorHint: String? = null) : MainCoroutineDispatcher() {

    override val immediate: MainCoroutineDispatcher
        get() = this

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = missing()

    override fun dispatch(context: CoroutineContext, block: Runnable): Nothing = missing()

    private fun missing(): Nothing {
        if (cause == null) missingMainDispatcher()
        throw IllegalStateException("Module with the Main dispatcher had failed to initialize" + (errorHint?.let { ". $it" } ?: ""), cause)
    }

    override fun toString(): String = "Dispatchers.Main[missing${if (cause != null) ", cause=$cause" else ""}]"
}
