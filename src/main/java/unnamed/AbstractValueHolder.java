/*
 * Abstract generic subclass of BaseValueSource that adds no members of its own.
 */
package unnamed;

public abstract class AbstractValueHolder<T> extends BaseValueSource<T>{
}
