package unnamed;

/** URLs of the API's requests that act on an item of an item: the path, then both ids. */
public final class ApiUrl {
    public static String build(String api, long primary, int second) {
        return ApiPaths.build(api + "/" + primary + "/" + second);
    }
}
