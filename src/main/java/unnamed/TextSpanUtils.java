package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

/** Puts a styled copy of a word in place of each of its occurrences in a text view's text. */
public class TextSpanUtils {

    public static void apply(TextView textView, String word, CharSequence styled) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(textView.getText());
        int from = 0;
        int index;
        while ((index = text.toString().indexOf(word, from)) >= 0) {
            text.replace(index, index + word.length(), styled);
            from = index + styled.length();
        }
        textView.setText(text);
    }
}
