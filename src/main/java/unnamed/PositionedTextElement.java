/*
 * Reads a text shape from XML: base Shape parsing, then the x and y attributes, then the element's
 * text up to its matching end tag.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 具有位置信息的text控件
 */
public class PositionedTextElement extends Shape {
    public String text;
    public float x;
    public float y;

    @Override
    public void parse(XmlPullParser parser, Shape parent) {
        super.parse(parser, parent);
        x = AttributeParser.getFloat(parser, "x");
        y = AttributeParser.getFloat(parser, "y");

        // read text here
        int depth = 1;
        while (depth > 0) {
            try {
                parser.next();
                int type = parser.getEventType();
                if (type == XmlPullParser.TEXT) {
                    String value = parser.getText();
                    if (value != null) {
                        value = value.trim();
                        // Whitespace-only text is kept only if no text has been seen; later
                        // non-blank text replaces earlier, so the last non-blank run wins.
                        if (text == null || value.length() > 0) {
                            text = value;
                        }
                    }
                }
                if (type == XmlPullParser.END_TAG) {
                    --depth;
                } else if (type == XmlPullParser.START_TAG) {
                    ++depth;
                }
            } catch (IOException e) {
                e.printStackTrace();
                break;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                break;
            }
        }
    }

    public String getText() {
        return text;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setText(String text) {
        this.text = text;
    }
}
