package unnamed;

import io.reactivex.Observer;

/** An observer of a chat's message loads (the app's API observers are such observers). */
public interface MessageObserver<T> extends Observer<T> {
}
