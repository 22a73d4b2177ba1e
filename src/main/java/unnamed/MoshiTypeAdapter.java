/*
 * Lets Gson read and write through Moshi. A write goes straight through Moshi's toJson. A read
 * parses the value into a tree once, tries Moshi on it, and on a data error uses the fallback's
 * Gson adapter on the same tree.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;

import java.io.IOException;

import kotlin.jvm.functions.Function0;

/**
 * A Gson adapter that reads and writes through a Moshi adapter. JSON that Moshi rejects is read
 * by Gson's own adapter for the type, which the fallback gives.
 */
public class MoshiTypeAdapter<T> extends TypeAdapter<T> {

    private final JsonAdapter<T> adapter;
    private final Gson gson;
    private final Function0<TypeAdapter<T>> fallback;

    public MoshiTypeAdapter(JsonAdapter<T> adapter, Gson gson, Function0<TypeAdapter<T>> fallback) {
        this.adapter = adapter;
        this.gson = gson;
        this.fallback = fallback;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // jsonValue writes Moshi's JSON text into the output as-is, without escaping it again.
        out.jsonValue(adapter.toJson(value));
    }

    @Override
    public T read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // The whole value is read into a tree first because the reader cannot be rewound. The same
        // input can then go to the fallback after Moshi fails.
        JsonElement element = JsonParser.parseReader(in);
        try {
            return adapter.fromJson(gson.toJson(element));
        } catch (JsonDataException e) {
            // Only a JsonDataException leads to the fallback. The fallback adapter is requested
            // each time it is needed, not when this adapter is built.
            return fallback.invoke().fromJsonTree(element);
        }
    }
}
