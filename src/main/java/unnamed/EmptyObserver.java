package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** An observer of one API call whose callbacks do nothing unless overridden. */
public class EmptyObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
