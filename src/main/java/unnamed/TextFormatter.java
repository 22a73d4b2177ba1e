package unnamed;

import java.util.List;

/** Fills a text's numbered places, "{0}" to "{n}", with the given values. */
public final class TextFormatter {

    /** Appends template to out with each "{i}" replaced by values.get(i), and gives out back. */
    public static StringBuffer format(String template, List<String> values, StringBuffer out) {
        String text = template;
        for (int i = 0; i < values.size(); i++) {
            text = text.replace("{" + i + "}", values.get(i));
        }
        return out.append(text);
    }
}
