package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Which drawer draws the SVG elements of a tag (a drawer class each, made anew for each document). */
public class ElementFactory {

    public final Map<String, Class<? extends SpanDrawer>> drawers = new HashMap<>();

    public static ElementFactory create() {
        return new ElementFactory();
    }

    public void register(String tag, Class<? extends SpanDrawer> drawerClass) {
        drawers.put(tag, drawerClass);
    }

    /** A new drawer for the tag, or null when none is registered. */
    public SpanDrawer newDrawer(String tag) {
        Class<? extends SpanDrawer> type = drawers.get(tag);
        if (type == null) {
            return null;
        }
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type, e);
        }
    }
}
