package unnamed;

/** Gives a value for a page position. */
public interface IndexFunction<T, R> {
    R apply(T position);
}
