package unnamed;

/** Hears of an SVG file loaded, or of its load failing. */
public interface SvgLoadCallback {
    void onLoaded(SvgResult svgResult);

    void onFailed();
}
