/*
 * Both getters look up a string under their constant key and return null when the bundle is null
 * or lacks that key.
 */
package unnamed;

import android.os.Bundle;

/**
 * Reads the page log extras a page was opened with.
 */
public class PageLogUtils {
    /**
     * The writer of the extras must use these exact keys for the getters to find the values.
     */
    public static final String PREV_PAGE = "com.vallenix.android.log.event.prev_page";
    public static final String ORIGINAL_BUTTON = "com.vallenix.android.log.event.original_button";

    public static String getPrevPage(Bundle extras) {
        return extras == null ? null : extras.getString(PREV_PAGE);
    }

    public static String getOriginalButton(Bundle extras) {
        return extras == null ? null : extras.getString(ORIGINAL_BUTTON);
    }
}
