package unnamed;

/**
 * Hands a value on and answers another, for example a step's result after a pay screen opened.
 */
public interface Callback<T, R> {
    R apply(T value);
}
