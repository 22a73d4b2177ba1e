/*
 * Bridges Moshi to the Gson type switch for answers: fromJson reads the next JSON value as raw
 * text, builds a Gson tree and calls Answer.AnswerJsonAdapter on it. toJson writes JsonMapper's
 * Gson output as the raw value.
 */
package com.vallenix.android.business.question.data.answer;

import com.vallenix.android.json.JsonMapper;
import com.google.gson.JsonParser;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;

/**
 * Moshi's adapter for Answer, which its JsonClass annotation asks for: the int type field picks the
 * subclass, as Answer.AnswerJsonAdapter does for Gson.
 */
public final class AnswerJsonAdapter extends JsonAdapter<Answer> {
    /**
     * One instance shared by every call of this adapter.
     */
    private static final Answer.AnswerJsonAdapter BY_TYPE = new Answer.AnswerJsonAdapter();

    /**
     * The Moshi argument is not kept.
     */
    public AnswerJsonAdapter(Moshi moshi) {
    }

    @Override
    public Answer fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // A JSON null is consumed and returned as null before any Gson parsing.
            return reader.nextNull();
        }
        // The source covers one value and must be closed before the reader moves on.
        try (BufferedSource source = reader.nextSource()) {
            return BY_TYPE.deserialize(JsonParser.parseString(source.readUtf8()), Answer.class, null);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Answer value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        // Closing the sink ends the raw value in the writer.
        try (BufferedSink sink = writer.valueSink()) {
            sink.writeUtf8(JsonMapper.getSerializer().toJson(value));
        }
    }
}
