package unnamed

import io.reactivex.Observable

/** A call of the app's API that takes one value and answers through an Observable. */
fun interface ApiFunction<P, R> {
    fun apply(param: P): Observable<R>
}
