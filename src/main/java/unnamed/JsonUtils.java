/*
 * Serializes and parses JSON with the Gson instances last reported through onDeserializerUsed and
 * onSerializerUsed. Reading and writing use separate instances. Until a report arrives, each call
 * builds a default Gson. The fields are shared static state, so a later report changes how every
 * following call in the process reads or writes.
 */
package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** JSON helpers over the Gson instances that JsonMapper last handed out (a plain Gson before that). */
public class JsonUtils {
    /**
     * Volatile, so a Gson reported on one thread is seen by calls on another; stays null until
     * reported.
     */
    private static volatile Gson deserializer;
    private static volatile Gson serializer;

    public static void onDeserializerUsed(Gson gson) {
        deserializer = gson;
    }

    public static void onSerializerUsed(Gson gson) {
        serializer = gson;
    }

    private static Gson reader() {
        // Read into a local once, so the null check and the returned value see the same instance
        // even if a report lands in between.
        Gson gson = deserializer;
        return gson != null ? gson : new Gson();
    }

    private static Gson writer() {
        Gson gson = serializer;
        return gson != null ? gson : new Gson();
    }

    public static Gson getDeserializer() {
        return reader();
    }

    public static String toJson(Object value) {
        return writer().toJson(value);
    }

    public static String toJsonString(Object value) {
        return toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return reader().fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return reader().fromJson(json, type);
    }
}
