/*
 * Reads one 8-byte value from a table entry, using the byte order stated in the table header.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SectionEntryReader extends BaseEntry {
    public SectionEntryReader(DataReader reader, TableHeader tableHeader, int entryIndex) throws IOException {
        ByteBuffer bytes = ByteBuffer.allocate(8);
        bytes.order( tableHeader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The offset is table offset plus entryIndex times entrySize plus 44. For example, offset
        // 1000, entrySize 64 and index 2 give 1172.
        value=reader.read(bytes,tableHeader.offset+entryIndex*tableHeader.entrySize+44L);
    }
}
