package unnamed;

import android.content.Intent;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds one analytics event: properties are put one by one, then track sends the event with
 * them.
 */
public class Tracker {

    public final Map<String, Object> properties = new LinkedHashMap<>();

    public static Tracker create() {
        return new Tracker();
    }

    public Tracker put(String key, Object value) {
        properties.put(key, value);
        return this;
    }

    /** Takes the simple extras (strings, numbers, booleans) of the intent that opened the page. */
    public Tracker withIntent(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean) {
                    properties.put(key, value);
                }
            }
        }
        return this;
    }

    public Tracker withCommonParams() {
        return this;
    }

    public Tracker withCourseList() {
        return this;
    }

    public void track(String event) {
        StatisticsLogger.logEvent(event, properties);
    }

    public void track(Object source, String event) {
        put("source", source.getClass().getSimpleName()).track(event);
    }
}
