/*
 * A four-argument function whose apply may throw a checked exception.
 */
package unnamed;

public interface ThrowingFunction4<T1, T2, T3, T4, R> {
    R apply(T1 t, T2 t2, T3 t3, T4 t4) throws Exception;
}
