/*
 * Two-argument callback whose accept may throw any checked exception.
 */
package unnamed;

public interface BiConsumer<T1, T2> {
   void accept(T1 t1, T2 t2) throws Exception;
}
