package unnamed

import io.reactivex.Observable

/** A call of the app's API that takes no value and answers through an Observable. */
fun interface ApiSupplier<R> {
    fun get(): Observable<R>
}
