package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Numbers as the screens show them: rounded to at most a number of decimals, no trailing zeros. */
public final class NumberFormatter {

    public static String format(double value, int maxDecimals) {
        return BigDecimal.valueOf(value).setScale(maxDecimals, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    public static String format(int value) {
        return String.valueOf(value);
    }

    public static String formatFloat(float value, int maxDecimals) {
        return format(Double.parseDouble(Float.toString(value)), maxDecimals);
    }

    /** The whole number in the text, or 0 when it holds none. */
    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
