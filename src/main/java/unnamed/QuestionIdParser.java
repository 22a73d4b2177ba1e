package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Reads the question ids that a route hands on as one comma-separated text. */
public final class QuestionIdParser {
    public static List<Long> parseIds(String ids) {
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
