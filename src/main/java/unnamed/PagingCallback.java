package unnamed;

import java.util.List;

/**
 * Receives one page of a paged list: its items, or the error that stopped it. The other names are
 * the same two calls.
 */
public interface PagingCallback<T> {

    void onSuccess(List<T> data);

    void onError(Throwable e);

    default void onLoaded(List<T> data) {
        onSuccess(data);
    }

    default void onFailed(Throwable e) {
        onError(e);
    }

    default void onFailure(Throwable e) {
        onError(e);
    }
}
