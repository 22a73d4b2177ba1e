package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** Reads the values of a binary file at given offsets, in the byte order of the buffer it is handed. */
public class DataReader {
    public final FileChannel channel;

    public DataReader(FileChannel channel) {
        this.channel = channel;
    }

    /**
     * Fills the buffer from the offset on and returns the value it holds: a long for 8 bytes, an
     * unsigned int for 4, an unsigned short for 2, else one unsigned byte.
     */
    public long read(ByteBuffer buffer, long offset) throws IOException {
        buffer.clear();
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, offset + buffer.position()) < 0) {
                throw new EOFException();
            }
        }
        buffer.flip();
        switch (buffer.limit()) {
            case 8:
                return buffer.getLong();
            case 4:
                return buffer.getInt() & 0xFFFFFFFFL;
            case 2:
                return buffer.getShort() & 0xFFFF;
            default:
                return buffer.get() & 0xFF;
        }
    }
}
