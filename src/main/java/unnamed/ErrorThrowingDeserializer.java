/*
 * A Jackson deserializer that stores the NoClassDefFoundError passed to its constructor and throws
 * it from every deserialize call. Any property bound to it therefore fails with that error.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * Deserializer that rethrows the stored error whenever it is used.
 */
public class ErrorThrowingDeserializer extends JsonDeserializer<Object> {

    public final Error error;

    public ErrorThrowingDeserializer(NoClassDefFoundError error) {
        this.error = error;
    }

    @Override
    public Object deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        throw error;
    }
}
