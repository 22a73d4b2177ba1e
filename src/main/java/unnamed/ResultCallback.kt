/*
 * Extends Job with callbacks for a value or an error, each returning a Boolean.
 */
package unnamed

interface ResultCallback<T> : Job {
    fun onValue(value: T): Boolean

    fun onError(exception: Throwable): Boolean
}
