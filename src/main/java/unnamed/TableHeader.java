package unnamed;

/** Where a binary file's table of entries starts, how long each entry is, and the file's byte order. */
public class TableHeader {
    public boolean bigEndian;
    public long offset;
    public int entrySize;
}
