/*
 * Observer callbacks for subscription, a single success value, completion or an error.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface SuccessObserver<T> {
    void onComplete();

    void onError(Throwable th);

    void onSubscribe(Disposable disposable);

    void onSuccess(T t);
}
