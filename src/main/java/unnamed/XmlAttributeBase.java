package unnamed;

import org.xmlpull.v1.XmlPullParser;

/** The position attributes (x, y) that sized SVG elements share; subclasses read the rest. */
public class XmlAttributeBase {
    public float x;
    public float y;

    public void parseAttributes(XmlPullParser parser, Shape shape) {
        x = AttributeParser.getFloat(parser, "x");
        y = AttributeParser.getFloat(parser, "y");
    }
}
