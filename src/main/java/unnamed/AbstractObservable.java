package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/** An operator's observable: it reads its items from one upstream source. */
public abstract class AbstractObservable<T, U> extends Observable<U> {
    public final ObservableSource<T> source;

    public AbstractObservable(ObservableSource<T> source) {
        this.source = source;
    }
}
