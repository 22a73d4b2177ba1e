/*
 * Collects every item of a source Observable into a collection made fresh for each subscriber, and
 * emits that collection once when the source completes. subscribeActual gets the collection from
 * the supplier and subscribes the source with a CollectionObserver. That observer adds each item
 * to the collection, hands the collection downstream on completion and passes errors through.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class ObservableToCollection<T, U extends Collection<? super T>> extends AbstractObservable<T, U> {
    public final Callable<U> supplier;

    /**
     * Also acts as the downstream's Disposable, forwarding dispose and isDisposed to the upstream.
     */
    public static final class CollectionObserver<T, U extends Collection<? super T>> implements Observer<T>, Disposable {
        public U buffer;
        public final Observer<? super U> downstream;
        public Disposable upstream;

        public CollectionObserver(Observer<? super U> observer, U u) {
            this.downstream = observer;
            this.buffer = u;
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            U collection = this.buffer;
            // The field is cleared before emitting, so this observer holds no reference to the
            // collection after handing it on.
            this.buffer = null;
            this.downstream.onNext(collection);
            this.downstream.onComplete();
        }

        @Override
        public void onError(Throwable th) {
            // Items gathered so far are dropped, and the downstream receives only the error.
            this.buffer = null;
            this.downstream.onError(th);
        }

        @Override
        public void onNext(T t) {
            this.buffer.add(t);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // validate accepts only the first upstream. A second onSubscribe is rejected and its
            // Disposable is disposed.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }
    }

    public ObservableToCollection(ObservableSource<T> reactiveStream, Callable<U> callable) {
        super(reactiveStream);
        this.supplier = callable;
    }

    @Override
    public void subscribeActual(Observer<? super U> observer) {
        U collection;
        try {
            // A supplier that returns null or throws ends the subscription at once.
            // EmptyDisposable.error calls onSubscribe and then onError on the observer, and the
            // source is never subscribed.
            collection = ObjectHelper.requireNonNull(this.supplier.call(), "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable th) {
            // Fatal errors are rethrown instead of being delivered.
            Exceptions.throwIfFatal(th);
            EmptyDisposable.error(th, observer);
            return;
        }
        this.source.subscribe(new CollectionObserver<T, U>(observer, collection));
    }
}
