/*
 * Adapts a Retrofit Call into an Observable that emits the single Response and completes, running
 * the request synchronously on the subscribing thread. Each subscription clones the stored call,
 * wraps the clone in a CallDisposable handed to the observer, and checks that disposable between
 * steps so nothing is delivered after disposal. Disposing cancels the clone. Errors after
 * completion go to RxJavaPlugins instead of the observer.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import retrofit2.Call;
import retrofit2.Response;

public final class HttpCallObservable<T> extends Observable<Response<T>> {
    public final Call<T> call;

    public HttpCallObservable(Call<T> originalCall) {
        this.call = originalCall;
    }

    @Override
    public void subscribeActual(Observer<? super Response<T>> observer) {
        // Each subscription runs its own copy of the call
        Call<T> call = this.call.clone();
        CallDisposable disposable = new CallDisposable(call);
        observer.onSubscribe(disposable);
        // The observer may dispose inside onSubscribe; the request is then never executed.
        if (disposable.isDisposed()) {
            return;
        }

        boolean terminated = false;
        try {
            Response<T> response = call.execute();
            if (!disposable.isDisposed()) {
                observer.onNext(response);
            }

            if (!disposable.isDisposed()) {
                // Set before onComplete, so an exception from onComplete goes to RxJavaPlugins and not
                // to a second onError.
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable e) {
            // Fatal errors such as virtual machine errors are rethrown rather than reported.
            Exceptions.throwIfFatal(e);

            if (terminated) {
                RxJavaPlugins.onError(e);
            } else if (!disposable.isDisposed()) {
                try {
                    observer.onError(e);
                } catch (Throwable ignore) {
                    Exceptions.throwIfFatal(ignore);
                    // The call failure and the onError failure are kept together for the global
                    // handler.
                    RxJavaPlugins.onError(new CompositeException(e, ignore));
                }
            }
        }
    }

    public static final class CallDisposable implements Disposable {
        public final Call<?> call;
        public volatile boolean disposed;

        public CallDisposable(Call<?> call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            disposed = true;
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
