package unnamed;

import java.io.IOException;

public class LazyMessageField
{   public volatile com.squareup.moshi.kotlinx.metadata.internal.protobuf.k value;
    public volatile boolean parsed;
    public com.squareup.moshi.kotlinx.metadata.internal.protobuf.f extensionRegistry;
    public com.squareup.moshi.kotlinx.metadata.internal.protobuf.d bytes;

    /**
     * Double-checked locking: value is volatile, so the unlocked read sees a fully set reference.
     */
    public void parseValue(com.squareup.moshi.kotlinx.metadata.internal.protobuf.k instance)
    {   if (value != null) {
            return;
        }

        synchronized (this)
        {   if (value != null) {
                return;
            }
            // A parse failure is swallowed and value stays null. getValue then returns null, and
            // the next call tries again.
            try {
                if (bytes != null) {
                    value = (com.squareup.moshi.kotlinx.metadata.internal.protobuf.k) instance.getParserForType().j(bytes, extensionRegistry);
                } else {
                    value = instance;
                }
            } catch (IOException ignored) {
            }
        }
    }

    public int getSerializedSize() {
        if (parsed) {
            return value.getSerializedSize();
        } else {
            return bytes.size();
        }
    }

    public com.squareup.moshi.kotlinx.metadata.internal.protobuf.k getValue(com.squareup.moshi.kotlinx.metadata.internal.protobuf.k instance)
    {   parseValue(instance);
        return value;
    }

    /**
     * Replaces the parsed value, drops the raw bytes and marks the field parsed. Returns the
     * previous value, which may be null.
     */
    public com.squareup.moshi.kotlinx.metadata.internal.protobuf.k setValue(com.squareup.moshi.kotlinx.metadata.internal.protobuf.k value_)
    {   com.squareup.moshi.kotlinx.metadata.internal.protobuf.k ori = value;
        value = value_;
        bytes = null;
        parsed = true;
        return ori;
    }
}
