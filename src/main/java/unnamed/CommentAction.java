package unnamed;

/**
 * An action on one item that gives a result (Void where none is needed).
 */
public interface CommentAction<T, R> {
    R apply(T t);
}
