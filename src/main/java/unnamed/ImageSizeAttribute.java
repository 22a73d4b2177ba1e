/*
 * Parses a value such as "120x80" into the width and height of an ImageSize, while getRawSize
 * returns the inherited value field as given.
 */
package unnamed;

public class ImageSizeAttribute extends BaseAttribute {

    public ImageSize size = new ImageSize();

    public ImageSizeAttribute() {
        name = "img";
    }

    @Override
    public void parseValue(String value) {
        if (!StringUtils.isEmpty(value) && value.contains("x")) {
            String[] sizes = value.split("x");
            // "120x".split("x") yields one part, since trailing empties are dropped, and "1x2x3"
            // yields three, so both leave the size as it was.
            if (sizes.length != 2) {
                return;
            }
            size.setWidth(NumberFormatter.toInt(sizes[0]));
            size.setHeight(NumberFormatter.toInt(sizes[1]));
        }
    }

    public ImageSize getSize() {
        return size;
    }

    public String getRawSize() {
        return value;
    }
}
