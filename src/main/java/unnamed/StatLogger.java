package unnamed;

import android.util.Log;

import java.util.Map;

/**
 * Writes statistic events (a topic, its parameters and a message) to the log.
 */
public class StatLogger {

    private static final StatLogger INSTANCE = new StatLogger();

    public static StatLogger getInstance() {
        return INSTANCE;
    }

    public void log(String topic, Map<String, String> params, String message) {
        Log.i("StatLogger", topic + " " + params + " " + message);
    }
}
