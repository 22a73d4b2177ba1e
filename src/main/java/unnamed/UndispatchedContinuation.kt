/*
 * Wraps continuation uCont in a ScopeCoroutine whose context gains UndispatchedMarker when it
 * lacks one. storeContext saves a context and state pair. afterResume passes a saved pair to
 * ThreadContextKt.a once and clears it, while tryRelease clears it without that call and returns
 * whether one was held. afterResume then resumes uCont with recoverResult's value.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.internal.ThreadContextKt

internal class UndispatchedContinuation<T>(
  context: CoroutineContext,
  uCont: Continuation<T>
) : ScopeCoroutine<T>(
  if (context[UndispatchedMarker] == null) context + UndispatchedMarker else context,
  uCont
) {
  private var savedContext: CoroutineContext? = null
  private var saved: Any? = null

  fun storeContext(context: CoroutineContext, state: Any?) {
    savedContext = context
    saved = state
  }

  /**
   * Clears the stored thread context; returns `false` if none was stored.
   */
  fun tryRelease(): Boolean {
    savedContext ?: return false
    savedContext = null
    saved = null
    return true
  }

  override fun afterResume(state: Any?) {
    val previousContext = savedContext
    if (previousContext != null) {
      ThreadContextKt.a(previousContext, saved)
      savedContext = null
      saved = null
    }
    val result = recoverResult(state, uCont)
    val context = uCont.context
    val oldValue = ThreadContextKt.c(context, null)
    val undispatchedCompletion = if (oldValue !== ThreadContextKt.a)
      updateUndispatchedCompletion(uCont, context, oldValue) else null
    try {
      uCont.resumeWith(result)
    } finally {
      // ThreadContextKt.a is skipped only when updateUndispatchedCompletion returned a completion
      // whose tryRelease finds nothing stored.
      if (undispatchedCompletion == null || undispatchedCompletion.tryRelease()) {
        ThreadContextKt.a(context, oldValue)
      }
    }
  }
}
