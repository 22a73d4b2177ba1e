/*
 * Holds a fixed set of MIME types: Word, Excel and PowerPoint in both their older and Open XML
 * forms, plus plain text and zip.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The document types the browser downloads and opens in another app.
 */
public final class MimeTypes {
    private static final Set<String> ALL = new HashSet<>(Arrays.asList(
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "text/plain",
            "application/zip"));

    private MimeTypes() {
    }

    /**
     * getAll returns the shared set itself, not a copy, so any change a caller makes is seen by
     * every other caller.
     */
    public static Set<String> getAll() {
        return ALL;
    }
}
