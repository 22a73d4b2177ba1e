package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Delivers the outcome of a request into a live value: state 1 with the value on success, state 2
 * with the error's message on failure.
 */
public class LiveDataObserver<T> implements Observer<T> {
    private final ObservableValue<CallbackResult> result;

    public LiveDataObserver(ObservableValue<CallbackResult> result) {
        this.result = result;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        result.postValue(new CallbackResult(1, "", t));
    }

    @Override
    public void onError(Throwable e) {
        result.postValue(new CallbackResult(2, e.getMessage(), null));
    }

    @Override
    public void onComplete() {
    }
}
