package unnamed;

/**
 * Computes a key from two arguments, e.g. a list and an index into it.
 */
public interface KeyFunction<A, B, R> {
    R apply(A a, B b);
}
