/*
 * Base accessory carrying an int type, with a Gson deserializer that first reads that type and
 * then parses the same JSON again as the matching subclass. The Moshi adapter reuses this
 * deserializer, so both libraries pick subclasses from one switch. Codes without a case become a
 * plain Accessory keeping only the type.
 */
package com.vallenix.android.business.question.data.accessory;

import com.vallenix.android.business.question.data.accessory.kaoyan.StageKeypointAccessory;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.json.JsonMapper;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.squareup.moshi.JsonClass;

import java.lang.reflect.Type;

/**
 * An attachment of a question or material; its type number tells which kind it is. When parsing
 * through AccessoryJsonAdapter, the type picks the subclass.
 */
@JsonClass(generateAdapter = true)
public class Accessory extends BaseData {

    /**
     * Protected so subclasses can set their own code, as the multi-step accessory does in its init
     * block.
     */
    protected int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Holds no state, so one instance can serve every parse; AccessoryJsonAdapter calls it with a
     * null context.
     */
    public static class AccessoryJsonAdapter implements JsonDeserializer<Accessory> {
        @Override
        public Accessory deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            try {
                // A missing type field or non-object JSON throws here, and the catch below
                // rethrows it as JsonParseException.
                int type = json.getAsJsonObject().get("type").getAsInt();
                // The subclass pass goes through JsonMapper's deserializer, not through the
                // context, so a null context does no harm here.
                Gson deserializer = JsonMapper.getDeserializer();
                // E.g. {"type":183} parses as LawAccessory, and a type equal to
                // LabelContentAccessory.TYPE, 180, as LabelContentAccessory.
                switch (type) {
                    case 114:
                        return deserializer.fromJson(json, MultiStepNestQuestionAccessory.class);
                    case 115:
                        return deserializer.fromJson(json, PluginAccessory.class);
                    case 117:
                        return deserializer.fromJson(json, CircleBlankAccessory.class);
                    case 151:
                        return deserializer.fromJson(json, TranslationAccessory.class);
                    case LabelContentAccessory.TYPE:
                        return deserializer.fromJson(json, LabelContentAccessory.class);
                    case 182:
                        return deserializer.fromJson(json, WritingAccessory.class);
                    case 183:
                        return deserializer.fromJson(json, LawAccessory.class);
                    case 2001:
                        return deserializer.fromJson(json, StageKeypointAccessory.class);
                    // Any other code keeps the plain accessory with its type.
                    default:
                        // A fresh object is built here, so for unknown codes every field except
                        // the type is dropped.
                        Accessory accessory = new Accessory();
                        accessory.setType(type);
                        return accessory;
                }
            } catch (Throwable t) {
                // Catching Throwable also wraps failures of the subclass parse, so callers only
                // ever see JsonParseException.
                throw new JsonParseException(t);
            }
        }
    }
}
