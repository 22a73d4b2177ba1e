package unnamed

import io.reactivex.Observable

import android.view.View
import androidx.annotation.CheckResult

/**
 * Create an [Observable] of clicks on any [View].
 */
@CheckResult
fun View.clicks(): Observable<Unit>{
    // Each call wraps this view in a new click observable.
    return ViewClickObservable(this)
}
