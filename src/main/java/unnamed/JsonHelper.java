/*
 * Serializes an IJsonable with the shared Gson from GsonProvider, returning an empty string when
 * no Gson instance is available.
 */
package unnamed;

import com.vallenix.android.network.IJsonable;
import com.google.gson.Gson;

public final class JsonHelper {

    public static String toJson(IJsonable jsonable) {
        Gson gson = GsonProvider.getGson2();
        if (gson != null) {
            return gson.toJson(jsonable);
        }
        return "";
    }

}
