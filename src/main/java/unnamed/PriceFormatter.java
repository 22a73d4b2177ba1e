package unnamed;

import java.util.Locale;

/** A price as shown to the user: "¥" and two decimals. */
public class PriceFormatter {

    public static String format(double price) {
        return String.format(Locale.CHINA, "¥%.2f", price);
    }
}
