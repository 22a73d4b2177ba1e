/*
 * Checks the thread for Rx sources. Off the main looper, the observer first gets an empty
 * disposable, so onError follows onSubscribe, and then the error. The caller gets false.
 */
package unnamed

import android.os.Looper
import androidx.annotation.RestrictTo
import io.reactivex.Observer as RxObserver
import io.reactivex.disposables.Disposables

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun checkMainThread(observer: RxObserver<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        observer.onSubscribe(Disposables.empty())
        observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
        return false
    }
    return true
}
