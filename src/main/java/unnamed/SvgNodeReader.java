package unnamed;

import android.graphics.Paint;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One element of an SVG drawing read from XML, with its attributes, its shape (line, path, text or
 * a plain group) and its children; it draws itself and then its children.
 */
public class SvgNodeReader {

    public final String tag;
    public final Map<String, String> attributes = new HashMap<>();
    public final List<SvgNodeReader> children = new ArrayList<>();
    public Shape shape;
    public SpanPaintStyle style;
    public SpanDrawer drawer;

    public SvgNodeReader(String tag) {
        this.tag = tag;
    }

    /** Reads the document's first element and all under it. */
    public static SvgNodeReader parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        int type = parser.getEventType();
        while (type != XmlPullParser.START_TAG) {
            if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("No element");
            }
            type = parser.next();
        }
        return read(parser, null);
    }

    private static SvgNodeReader read(XmlPullParser parser, Shape parent) throws XmlPullParserException, IOException {
        SvgNodeReader node = new SvgNodeReader(parser.getName());
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            node.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        node.style = new SpanPaintStyle(node.attributes);
        switch (node.tag) {
            case "text":
                // The text element reads on to its own end tag.
                node.shape = new PositionedTextElement();
                node.shape.parse(parser, parent);
                return node;
            case "line":
                node.shape = new LineShape();
                break;
            case "path":
                node.shape = new PathShape();
                break;
            default:
                node.shape = new Shape();
                break;
        }
        node.shape.parse(parser, parent);
        int type = parser.next();
        while (type != XmlPullParser.END_TAG) {
            if (type == XmlPullParser.START_TAG) {
                node.children.add(read(parser, node.shape));
            } else if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unclosed " + node.tag);
            }
            type = parser.next();
        }
        return node;
    }

    /** Gives each element the drawer that the factory names for its tag. */
    public void attachDrawers(ElementFactory factory) {
        drawer = factory.newDrawer(tag);
        for (SvgNodeReader child : children) {
            child.attachDrawers(factory);
        }
    }

    public void draw(CanvasMatrixState state, Paint paint) {
        Paint own = new Paint(paint);
        if (shape instanceof PositionedTextElement) {
            if (drawer != null) {
                drawer.draw(state, (PositionedTextElement) shape, style, own);
            } else if (style.apply(own, true) && ((PositionedTextElement) shape).text != null) {
                PositionedTextElement text = (PositionedTextElement) shape;
                state.getCanvas().drawText(text.text, text.x, text.y, own);
            }
        } else if (shape instanceof LineShape) {
            if (style.apply(own, false)) {
                new LineShapeRenderer().render(state, shape, own);
            }
        } else if (shape instanceof PathShape) {
            if (style.apply(own, false)) {
                new PathRenderer().render(state, shape, own);
            }
        }
        for (SvgNodeReader child : children) {
            child.draw(state, paint);
        }
    }
}
