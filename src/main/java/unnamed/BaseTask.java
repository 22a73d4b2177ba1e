package unnamed;

/** A piece of data to encode: its type, bytes and length once encodeUtf8() has run. */
public abstract class BaseTask {
    public int type;
    public byte[] data;
    public byte length;

    public abstract void encodeUtf8() throws Exception;
}
