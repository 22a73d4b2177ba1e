/*
 * Turns a view's clicks into an RxJava stream. The listener installed on subscribe is also the
 * subscriber's disposable, so disposing takes it off the view.
 */
package unnamed

import android.view.View
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/** Emits Unit on each click of the view, from subscription until disposal (which drops the listener). */
class ViewClickObservable(private val view: View) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        // When checkMainThread returns false, nothing is set on the view.
        if (!checkMainThread(observer)) {
            return
        }
        val listener = Listener(view, observer)
        observer.onSubscribe(listener)
        // A view holds one click listener, so a later subscription replaces an earlier one's
        // listener.
        view.setOnClickListener(listener)
    }

    private class Listener(private val view: View, private val observer: Observer<in Unit>) :
        MainThreadDisposable(), View.OnClickListener {

        override fun onClick(v: View) {
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }

        override fun onDispose() {
            view.setOnClickListener(null)
        }
    }
}
