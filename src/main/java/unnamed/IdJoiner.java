package unnamed;

import java.util.List;

/** Joins ids with commas, the form the API takes lists of ids in. */
public class IdJoiner {
    public static String join(List<Long> ids) {
        StringBuilder builder = new StringBuilder();
        for (Long id : ids) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(id);
        }
        return builder.toString();
    }
}
