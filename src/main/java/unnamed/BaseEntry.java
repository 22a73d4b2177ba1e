package unnamed;

/** One entry of a binary file's table, read at construction: the value it holds. */
public abstract class BaseEntry {
    public long value;
}
