package unnamed;

import android.graphics.RectF;

/** A parsed SVG drawing: its root element, the drawers of its elements and the area it covers. */
public class SvgDocument {

    public SvgNodeReader rootNode;
    public ElementFactory elementFactory;

    public void setRootNode(SvgNodeReader rootNode) {
        this.rootNode = rootNode;
        attach();
    }

    public void setElementFactory(ElementFactory elementFactory) {
        this.elementFactory = elementFactory;
        attach();
    }

    private void attach() {
        if (rootNode != null && elementFactory != null) {
            rootNode.attachDrawers(elementFactory);
        }
    }

    public SvgNodeReader getRootElement() {
        return rootNode;
    }

    /** The root's viewBox ("x y width height"), else its width and height from the origin. */
    public RectF getViewBox() {
        String viewBox = rootNode.attributes.get("viewBox");
        if (viewBox != null) {
            String[] parts = viewBox.trim().split("[\\s,]+");
            if (parts.length == 4) {
                float x = SpanPaintStyle.parseFloat(parts[0], 0f);
                float y = SpanPaintStyle.parseFloat(parts[1], 0f);
                return new RectF(x, y, x + SpanPaintStyle.parseFloat(parts[2], 0f),
                        y + SpanPaintStyle.parseFloat(parts[3], 0f));
            }
        }
        return new RectF(0, 0, SpanPaintStyle.parseFloat(rootNode.attributes.get("width"), 0f),
                SpanPaintStyle.parseFloat(rootNode.attributes.get("height"), 0f));
    }
}
