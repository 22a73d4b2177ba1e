package unnamed;

import org.xmlpull.v1.XmlPullParser;

/** An element of a parsed SVG drawing; subclasses read their own attributes in parse. */
public class Shape {
    public Shape parent;

    public void parse(XmlPullParser parser, Shape parent) {
        this.parent = parent;
    }
}
