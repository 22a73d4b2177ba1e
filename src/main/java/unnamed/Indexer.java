package unnamed;

/** Gives the index of an item at a position. */
public interface Indexer<T> {
    int getIndex(int position, T item);
}
