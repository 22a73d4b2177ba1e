package unnamed;

import com.google.gson.Gson;

/** Holds the app's one Gson instance. */
public final class GsonHelper {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
