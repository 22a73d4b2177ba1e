package unnamed;

/**
 * Receives one value, for example the result of an asynchronous step.
 */
public interface ValueCallback2<T> {
    void accept(T value);
}
