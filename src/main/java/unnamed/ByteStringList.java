/*
 * Extends protobuf's LazyStringList with raw item access, indexed ByteString reads, list copying
 * and ByteString appends.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.LazyStringList;

import java.util.List;

public interface ByteStringList extends LazyStringList {
	Object getItem(int index);

	List<?> getRawValues();

	ByteString getByteString(int index);

	ByteStringList copyList();

	void addByteString(ByteString value);
}
