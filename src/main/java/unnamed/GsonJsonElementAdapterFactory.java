/*
 * Bridges Gson's JsonElement trees into Moshi. The factory accepts only an unannotated type whose
 * raw class is JsonElement or a subtype. Reading takes Moshi's plain value and lets Gson turn it
 * into a tree; writing turns the tree back into plain objects for Moshi. nullSafe passes null
 * through in both directions.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

/** Lets Moshi read and write Gson's JsonElement fields. */
public class GsonJsonElementAdapterFactory implements JsonAdapter.Factory {
    private static final Gson GSON = new Gson();

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        // Returning null tells Moshi to try its next factory, so annotated types and all other
        // types go to other adapters.
        if (!annotations.isEmpty() || !JsonElement.class.isAssignableFrom(com.squareup.moshi.Types.getRawType(type))) {
            return null;
        }
        return new JsonAdapter<JsonElement>() {
            @Override
            public JsonElement fromJson(JsonReader reader) throws IOException {
                return GSON.toJsonTree(reader.readJsonValue());
            }

            @Override
            public void toJson(JsonWriter writer, JsonElement value) throws IOException {
                writer.jsonValue(GSON.fromJson(value, Object.class));
            }
        }.nullSafe();
    }
}
