/*
 * Builds an adapter for each enum type Gson asks about, from two lookup tables filled once from
 * the enum's constants. Writing emits a constant's serialized name. Reading looks the string up by
 * name or alternate and falls back to an ordinal for all-digit text. The adapter is wrapped
 * nullSafe, so null values are handled before it runs.
 */
package com.vallenix.util.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads enums by their serialized name (or constant name), and also by ordinal when the JSON
 * holds a number; a value it does not know reads as null instead of failing.
 */
public class EnumTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // Returning null tells Gson to try other factories; plain Enum itself has no constants to
        // map.
        if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
            return null;
        }
        // A constant with its own body is an anonymous subclass; its superclass is the enum that
        // holds the constants.
        if (!rawType.isEnum()) {
            rawType = rawType.getSuperclass();
        }
        Map<String, Object> byName = new HashMap<>();
        Map<Object, String> toName = new HashMap<>();
        Object[] constants = rawType.getEnumConstants();
        for (Object constant : constants) {
            String name = ((Enum) constant).name();
            try {
                SerializedName serializedName = rawType.getField(name).getAnnotation(SerializedName.class);
                if (serializedName != null) {
                    name = serializedName.value();
                    // Alternates are only read, never written; the primary name is stored after
                    // them, so it wins if an alternate repeats it.
                    for (String alternate : serializedName.alternate()) {
                        byName.put(alternate, constant);
                    }
                }
            } catch (NoSuchFieldException ignored) {
            }
            byName.put(name, constant);
            toName.put(constant, name);
        }
        return (TypeAdapter<T>) new TypeAdapter<Object>() {
            @Override
            public void write(JsonWriter out, Object value) throws IOException {
                out.value(value == null ? null : toName.get(value));
            }

            @Override
            public Object read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                String text = in.nextString();
                Object constant = byName.get(text);
                // nextString also returns a JSON number as text, so 2 or "2" with no matching name
                // reads as constants[2]; 7 with five constants gives null, and "1.5" fails the
                // pattern.
                if (constant == null && text.matches("\\d+")) {
                    int ordinal = Integer.parseInt(text);
                    constant = ordinal < constants.length ? constants[ordinal] : null;
                }
                return constant;
            }
        }.nullSafe();
    }
}
