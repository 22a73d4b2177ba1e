package unnamed;

/** A condition on two values. */
public interface BiCondition<A, B> {
    boolean test(A a, B b);
}
