/*
 * Holds a protobuf message that is parsed lazily from raw bytes on first access. A value set
 * through setValue replaces the bytes and marks the field parsed.
 */
package unnamed;

import java.io.IOException;

public class LazyMessageField
{   public volatile com.google.protobuf.MessageLite value;
    public volatile boolean parsed;
    public com.google.protobuf.ExtensionRegistryLite extensionRegistry;
    public com.google.protobuf.ByteString bytes;

    /**
     * Uses double-checked locking. The unlocked null test skips the lock once a value exists, and
     * the second test inside the lock stops two threads from both parsing. With no bytes, the
     * given instance itself becomes the value.
     */
    public void parseValue(com.google.protobuf.MessageLite instance)
    {   if (value != null) {
            return;
        }

        synchronized (this)
        {   if (value != null) {
                return;
            }
            try {
                if (bytes != null) {
                    value = (com.google.protobuf.MessageLite) instance.getParserForType().parsePartialFrom(bytes, extensionRegistry);
                } else {
                    value = instance;
                }
            } catch (IOException ignored) {
            }
        }
    }

    public int getSerializedSize() {
        // Until a value has been set, the size of the raw bytes is returned without parsing.
        if (parsed || bytes == null) {
            return value.getSerializedSize();
        } else {
            return bytes.size();
        }
    }

    public com.google.protobuf.MessageLite getValue(com.google.protobuf.MessageLite instance)
    {   parseValue(instance);
        return value;
    }

    /**
     * Returns the previous value. Clearing the bytes makes later size and get calls use the new
     * message.
     */
    public com.google.protobuf.MessageLite setValue(com.google.protobuf.MessageLite value_)
    {   com.google.protobuf.MessageLite ori = value;
        value = value_;
        bytes = null;
        parsed = true;
        return ori;
    }
}
