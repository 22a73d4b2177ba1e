package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One statistics record: named values in the order they were put, which may themselves be records
 * or lists of records.
 */
public class ActionInfoBuilder {

    public final Map<String, Object> values = new LinkedHashMap<>();

    public ActionInfoBuilder put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public ActionInfoBuilder putString(String key, String value) {
        return put(key, value);
    }

    /** Nests the record's details under "actionInfo". */
    public ActionInfoBuilder actionInfo(ActionInfoBuilder info) {
        return put("actionInfo", info);
    }

    /** Takes every value of the other record into this one. */
    public ActionInfoBuilder add(ActionInfoBuilder info) {
        values.putAll(info.values);
        return this;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
