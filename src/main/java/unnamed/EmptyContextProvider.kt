package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class EmptyContextProvider : Closeable2 {

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    companion object {
        @JvmField
        val instance = EmptyContextProvider()
    }
}
