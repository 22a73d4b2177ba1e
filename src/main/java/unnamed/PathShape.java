package unnamed;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;

/** An SVG path element: its path data ("d") as an android Path. */
public class PathShape extends Shape {
    public Path path = new Path();

    @Override
    public void parse(XmlPullParser parser, Shape parent) {
        super.parse(parser, parent);
        String data = parser.getAttributeValue(null, "d");
        if (data != null) {
            path = PathParser.createPathFromPathData(data);
        }
    }

    public Path getPath() {
        return path;
    }
}
