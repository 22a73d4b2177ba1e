/*
 * Bridges Moshi to the Gson type switch: fromJson reads the next JSON value as raw text, parses it
 * into a Gson tree and passes it to Accessory.AccessoryJsonAdapter. toJson writes the Gson
 * serializer's output as the raw value, so both directions follow Gson's field mapping.
 */
package com.vallenix.android.business.question.data.accessory;

import com.google.gson.JsonParser;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.vallenix.android.json.JsonMapper;

import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;

/**
 * Moshi's adapter for Accessory, which its JsonClass annotation asks for: the int type field picks
 * the subclass, as Accessory.AccessoryJsonAdapter does for Gson.
 */
public final class AccessoryJsonAdapter extends JsonAdapter<Accessory> {
    /**
     * One shared instance; the Gson deserializer holds no fields.
     */
    private static final Accessory.AccessoryJsonAdapter BY_TYPE = new Accessory.AccessoryJsonAdapter();

    /**
     * The Moshi argument is not kept.
     */
    public AccessoryJsonAdapter(Moshi moshi) {
    }

    @Override
    public Accessory fromJson(JsonReader reader) throws IOException {
        // A JSON null is consumed and returned as null without reaching Gson.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        // nextSource yields exactly one value, and it must be closed before the reader goes on,
        // hence try-with-resources.
        try (BufferedSource source = reader.nextSource()) {
            // The context is null, which the deserializer never reads.
            return BY_TYPE.deserialize(JsonParser.parseString(source.readUtf8()), Accessory.class, null);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Accessory value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        // The serializer's text goes in as the raw value, and closing the sink completes that
        // value in the writer.
        try (BufferedSink sink = writer.valueSink()) {
            sink.writeUtf8(JsonMapper.getSerializer().toJson(value));
        }
    }
}
