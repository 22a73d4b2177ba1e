/*
 * Creates a main-looper dispatcher from an asynchronous Handler where the platform allows, falling
 * back to a plain Handler otherwise; the suppression lets this file use the internal
 * HandlerContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import androidx.annotation.VisibleForTesting

import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.HandlerDispatcher as MainDispatcher

internal class MainHandlerProvider {

    companion object {
        /**
         * Stays null when any step throws, instead of failing class initialization.
         */
        internal val mainDispatcher: MainDispatcher? = kotlin.runCatching {
            val handlerContext = HandlerContext(createHandler(Looper.getMainLooper(), true))
            handlerContext
        }.getOrNull()

        @Volatile
        private var choreographer: Choreographer? = null

        @VisibleForTesting
        internal fun createHandler(looper: Looper, async: Boolean): Handler {
            if (!async || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                return Handler(looper)
            }

            // From API 28 the public Handler.createAsync factory is called through reflection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }

            // Between API 16 and 27 the three-argument constructor with an async flag is used; if
            // it is missing, a normal Handler is returned.
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType!!
                )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            return constructor.newInstance(looper, null, true)
        }
    }
}
