package unnamed;

/** An SVG file loaded: where it was loaded from and its text. */
public class SvgResult {
    public final String path;
    public final String svg;

    public SvgResult(String path, String svg) {
        this.path = path;
        this.svg = svg;
    }
}
