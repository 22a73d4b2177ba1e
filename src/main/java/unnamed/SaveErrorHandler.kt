package unnamed

/** Handles an answer save that the server refused, by its HTTP code. */
interface SaveErrorHandler {
    fun onSaveFailed(code: Int, error: Throwable?, userAnswerState: UserAnswerState)
}
