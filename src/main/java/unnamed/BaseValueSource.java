package unnamed;

/** Base of the value holders; it declares nothing. */
public abstract class BaseValueSource<T> {
}
