package unnamed;

/** A node of a tree as its children see it: the value it holds. */
public class ParentNode<T> {
    protected final T value;

    public ParentNode(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
