package unnamed;

import org.xmlpull.v1.XmlPullParser;

/** Reads numeric SVG attributes; an absent or unreadable value ("12px" reads as 12) gives 0. */
public final class AttributeParser {
    private AttributeParser() {
    }

    public static float getFloat(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        if (value == null) {
            return 0f;
        }
        value = value.trim();
        if (value.endsWith("px")) {
            value = value.substring(0, value.length() - 2);
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
