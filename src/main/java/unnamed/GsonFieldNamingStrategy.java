package unnamed;

import com.google.gson.FieldNamingStrategy;
import com.squareup.moshi.Json;

import java.lang.reflect.Field;

/** Lets Gson read the names that Moshi's @Json gives to fields. */
public class GsonFieldNamingStrategy implements FieldNamingStrategy {
    @Override
    public String translateName(Field f) {
        Json json = f.getAnnotation(Json.class);
        return json != null ? json.name() : f.getName();
    }
}
