package unnamed;

/** URLs of the API's requests that act on one item: the path, then the item's id. */
public final class RequestUrls {
    public static String build(String path, long id) {
        return ApiPaths.build(path + "/" + id);
    }
}
