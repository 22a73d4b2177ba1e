package unnamed;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands the page that an observable emits, or its error, to a paging callback. The page may come
 * as a raw list.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PagingObserver<T> implements Observer<List> {

    private final PagingCallback<T> callback;

    public PagingObserver(PagingCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(List data) {
        callback.onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e);
    }

    @Override
    public void onComplete() {
    }
}
