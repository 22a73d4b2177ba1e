/*
 * Reads width and height floats from the current XML element after the base class parses its
 * shared attributes, and exposes them.
 */
package unnamed;

import org.xmlpull.v1.XmlPullParser;

public class SizeAttributes extends XmlAttributeBase {
    public float width;
    public float height;

    @Override
    public void parseAttributes(XmlPullParser parser, Shape shape) {
        super.parseAttributes(parser, shape);
        width = AttributeParser.getFloat(parser, "width");
        height = AttributeParser.getFloat(parser, "height");
    }

    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }
}
