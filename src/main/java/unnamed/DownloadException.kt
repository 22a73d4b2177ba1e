package unnamed

/** A failed material download: whether the server answered with an error or the connection failed. */
class DownloadException(
    val isServerError: Boolean,
    val isConnectionError: Boolean,
    cause: Throwable?
) : Exception(cause)
