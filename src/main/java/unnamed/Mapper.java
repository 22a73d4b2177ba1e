package unnamed;

/** Maps one value to another. */
public interface Mapper<A, B> {
    B apply(A value);
}
