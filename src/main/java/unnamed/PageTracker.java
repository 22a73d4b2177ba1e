package unnamed;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The properties that a page's events carry: the source that opened the page ("fb_source").
 */
public class PageTracker {
    private static final PageTracker INSTANCE = new PageTracker();

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getPageProperties(Activity activity) {
        Map<String, String> properties = new HashMap<>();
        String source = activity.getIntent() != null ? activity.getIntent().getStringExtra("fb_source") : null;
        if (source != null) {
            properties.put("fb_source", source);
        }
        return properties;
    }
}
