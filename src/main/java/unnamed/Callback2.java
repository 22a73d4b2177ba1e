package unnamed;

/** Receives one value. */
public interface Callback2<T> {
    void accept(T t);
}
