package unnamed;

/** How a post's text shows its pieces. */
public final class ContentTextUtils {

    /** A topic as "#name#", followed by the given text when there is one. */
    public static CharSequence formatTopic(String name, CharSequence after) {
        return "#" + name + "#" + (after == null ? "" : after);
    }
}
