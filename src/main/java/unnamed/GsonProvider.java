package unnamed;

import com.google.gson.Gson;

/**
 * The app's shared Gson instances.
 */
public final class GsonProvider {

    private static final Gson GSON = new Gson();

    public static Gson getGson2() {
        return GSON;
    }

    public static Gson getGsonCopy() {
        return GSON.newBuilder().create();
    }
}
