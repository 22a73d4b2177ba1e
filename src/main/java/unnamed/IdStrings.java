package unnamed;

/** Ids as the API takes them in a query: joined by commas. */
public class IdStrings {

    public static String join(long[] ids) {
        StringBuilder joined = new StringBuilder();
        for (long id : ids) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(id);
        }
        return joined.toString();
    }
}
