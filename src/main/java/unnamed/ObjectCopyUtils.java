package unnamed;

/**
 * Deep copies of data objects, made through their JSON form.
 */
public final class ObjectCopyUtils {

    public static <T> T copy(Object source, Class<T> type) {
        if (source == null) {
            return null;
        }
        return GsonProvider.getGson2().fromJson(GsonProvider.getGson2().toJson(source), type);
    }
}
