package unnamed;

import io.reactivex.exceptions.CompositeException;

/**
 * Emits one response per subscription. The call runs synchronously on the subscribing thread.
 */
public final class HttpCallObservable<T> extends RxObservable<CallResponse<T>> {
    public final Call2<T> call;

    public HttpCallObservable(Call2<T> originalCall) {
        this.call = originalCall;
    }

    @Override
    public void subscribeActual(RxObserver<? super CallResponse<T>> observer) {
        // Each subscription runs its own copy of the call
        Call2<T> call = this.call.clone();
        CallDisposable disposable = new CallDisposable(call);
        // onSubscribe comes first, so the observer can dispose before the request starts.
        // Disposing cancels the cloned call.
        observer.onSubscribe(disposable);
        if (disposable.isDisposed()) {
            return;
        }

        boolean terminated = false;
        try {
            CallResponse<T> response = call.execute();
            if (!disposable.isDisposed()) {
                observer.onNext(response);
            }

            if (!disposable.isDisposed()) {
                // Set before onComplete, so an exception from onComplete goes to RxHooks and not
                // to a second onError.
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable e) {
            // Fatal errors are rethrown. Errors after disposal are dropped.
            ErrorUtils.throwIfFatal(e);

            if (terminated) {
                RxHooks.onError(e);
            } else if (!disposable.isDisposed()) {
                try {
                    observer.onError(e);
                } catch (Throwable ignore) {
                    ErrorUtils.throwIfFatal(ignore);
                    // If onError itself throws, both errors are reported together.
                    RxHooks.onError(new CompositeException(e, ignore));
                }
            }
        }
    }

    public static final class CallDisposable implements RxDisposable {
        public final Call2<?> call;
        /**
         * Volatile because dispose can run on another thread than the call.
         */
        public volatile boolean disposed;

        public CallDisposable(Call2<?> call) {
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
