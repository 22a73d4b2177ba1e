package unnamed;

/**
 * Has a single method, so a lambda can implement it.
 * Supplies a value of type T each time get is called.
 */
public interface ValueSupplier<T>
{
    /**
     * Gets a result.
     *
     * @return a result
     */
    T get();
}
