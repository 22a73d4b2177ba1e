/*
 * Builds a GTIN element string. It writes the identifier, then a four-digit-width number read by
 * the inherited decoder, then completes the GTIN through appendGtin. It returns the result of
 * decodeRemaining.
 */
package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public final class GtinBarcodeEncoder extends BarcodeBase {
    // GTIN 的应用标识符
    private static final String AI = "(01)";

    public GtinBarcodeEncoder(BarcodeData barcodeData) {
        super(barcodeData);
    }

    @Override
    public String encode() throws NotFoundException, FormatException {
        StringBuilder buf = new StringBuilder();
        buf.append(AI);
        // Marks where the content after the identifier starts; appendGtin receives this position.
        int initialPosition = buf.length();
        buf.append(getDecoder().readNumber(4, 4));
        appendGtin(buf, 8, initialPosition);
        return getDecoder().decodeRemaining(buf, 48);
    }

}
