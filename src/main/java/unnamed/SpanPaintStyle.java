package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Map;

/**
 * The paint of one SVG text element, from its fill, opacity, font size and weight and text anchor
 * attributes.
 */
public class SpanPaintStyle {

    public final String fill;
    public final float opacity;
    public final float fontSize;
    public final boolean bold;
    public final String textAnchor;

    public SpanPaintStyle(Map<String, String> attributes) {
        fill = attributes.get("fill");
        opacity = parseFloat(attributes.get("opacity"), parseFloat(attributes.get("fill-opacity"), 1f));
        fontSize = parseFloat(attributes.get("font-size"), 0f);
        String weight = attributes.get("font-weight");
        bold = "bold".equals(weight) || parseFloat(weight, 400f) >= 600f;
        textAnchor = attributes.get("text-anchor");
    }

    /** Sets the paint for the element; false when it has nothing to draw (fill "none"). */
    public boolean apply(Paint paint, boolean text) {
        if ("none".equals(fill)) {
            return false;
        }
        paint.setStyle(Paint.Style.FILL);
        if (fill != null) {
            paint.setColor(parseColor(fill, paint.getColor()));
        }
        paint.setAlpha(Math.round(255 * Math.max(0f, Math.min(1f, opacity))));
        if (text) {
            if (fontSize > 0) {
                paint.setTextSize(fontSize);
            }
            paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            paint.setTextAlign("middle".equals(textAnchor) ? Paint.Align.CENTER
                    : "end".equals(textAnchor) ? Paint.Align.RIGHT : Paint.Align.LEFT);
        }
        return true;
    }

    /** "#rgb", "#rrggbb", "rgb(r, g, b)" or a colour name; anything else keeps the fallback. */
    public static int parseColor(String value, int fallback) {
        String v = value.trim();
        try {
            if (v.startsWith("rgb(") && v.endsWith(")")) {
                String[] parts = v.substring(4, v.length() - 1).split(",");
                return Color.rgb(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                        Integer.parseInt(parts[2].trim()));
            }
            if (v.length() == 4 && v.charAt(0) == '#') {
                v = new String(new char[] {'#', v.charAt(1), v.charAt(1), v.charAt(2), v.charAt(2), v.charAt(3),
                        v.charAt(3)});
            }
            return Color.parseColor(v);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** "12", "12px" or "12.5" read as numbers; anything else gives the fallback. */
    public static float parseFloat(String value, float fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return Float.parseFloat(value.trim().replace("px", ""));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
