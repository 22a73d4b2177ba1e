/*
 * Wraps the text in a SpannableString and adds foreground-color spans in one fixed color, over the
 * whole text or over each keyword match; the result can be set straight onto a TextView.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/** Marks text in the app's blue: each occurrence of a keyword, or all of it when there is none. */
public class TextHighlighter {
    private static final int HIGHLIGHT = Color.parseColor("#3C7CFC");

    public static CharSequence highlight(CharSequence text, String keyword) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            spannable.setSpan(new ForegroundColorSpan(HIGHLIGHT), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }
        String plain = text.toString();
        // Matching is case-sensitive and resumes after the end of the previous match, so
        // overlapping matches are skipped: "aaa" with keyword "aa" colors only 0 to 2.
        for (int start = plain.indexOf(keyword); start >= 0; start = plain.indexOf(keyword, start + keyword.length())) {
            spannable.setSpan(new ForegroundColorSpan(HIGHLIGHT), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
