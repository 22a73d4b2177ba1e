/*
 * Observable source that asks its Callable for a Throwable on each subscription and ends the
 * observer with that error at once, emitting no items.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

/**
 * Signals a Throwable returned by a Callable to
 * Observers.
 *
 * @param <T> the target type
 */
public final class ErrorObservable<T> extends Observable<T> {
    public final Callable<? extends Throwable> errorSupplier;

    public ErrorObservable(Callable<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        Throwable error;

        try {
            // A null result becomes a NullPointerException, which the catch below then delivers as
            // the error.
            error = ObjectHelper.requireNonNull(errorSupplier.call(), "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable t) {
            // Fatal errors are rethrown instead of delivered; any other failure of the Callable
            // becomes the signalled error.
            Exceptions.throwIfFatal(t);
            error = t;
        }

        // Calls onSubscribe with an empty Disposable before onError, as the Observable contract
        // requires.
        EmptyDisposable.error(error, observer);
    }
}
