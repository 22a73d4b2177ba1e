package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Question ids as the routes hand them: joined by commas. */
public class IdUtils {

    /** The ids in their order; none for a null or blank text. */
    public static List<Long> parseIdList(String ids) {
        List<Long> list = new ArrayList<>();
        if (ids == null) {
            return list;
        }
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                list.add(Long.parseLong(id.trim()));
            }
        }
        return list;
    }
}
