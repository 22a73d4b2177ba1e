/*
 * Holds an SVG line's endpoints: parse lets the base shape read its shared attributes first, then
 * reads x1, y1, x2 and y2 into the public fields that the getters return.
 */
package unnamed;

import org.xmlpull.v1.XmlPullParser;

/** An SVG line element from (x1, y1) to (x2, y2). */
public class LineShape extends Shape {
    public float startX;
    public float startY;
    public float endX;
    public float endY;

    @Override
    public void parse(XmlPullParser parser, Shape parent) {
        super.parse(parser, parent);
        startX = AttributeParser.getFloat(parser, "x1");
        startY = AttributeParser.getFloat(parser, "y1");
        endX = AttributeParser.getFloat(parser, "x2");
        endY = AttributeParser.getFloat(parser, "y2");
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    public float getEndX() {
        return endX;
    }

    public float getEndY() {
        return endY;
    }
}
