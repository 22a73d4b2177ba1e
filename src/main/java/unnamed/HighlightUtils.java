package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Appends a text to a builder with the ranges that a search matched ([start, end) pairs within the
 * text) in a colour.
 */
public final class HighlightUtils {

    private HighlightUtils() {
    }

    public static void appendHighlight(int[][] highlights, int color, SpannableStringBuilder builder, int offset,
            String text) {
        if (text == null) {
            return;
        }
        int base = builder.length();
        builder.append(text);
        if (highlights == null) {
            return;
        }
        for (int[] range : highlights) {
            if (range == null || range.length < 2) {
                continue;
            }
            int start = Math.max(0, range[0] - offset);
            int end = Math.min(text.length(), range[1] - offset);
            if (start < end) {
                builder.setSpan(new ForegroundColorSpan(color), base + start, base + end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
