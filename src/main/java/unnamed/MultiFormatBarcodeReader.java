/*
 * Decodes a barcode by trying a list of format-specific ZXing readers in turn and returning the
 * first success. buildReaders picks and orders those readers from the hints and stores both hints
 * and readers; decodeWithReaders then walks the array, passing the stored hints to every reader.
 * The two decode overrides rebuild the list on every call, while decodeWithDefaults reuses an
 * existing list and builds a hint-free one only when none exists. reset forwards to each reader.
 */
package unnamed;

import com.google.zxing.Result;

import com.google.zxing.BinaryBitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.aztec.AztecReader;
import com.google.zxing.datamatrix.DataMatrixReader;
import com.google.zxing.maxicode.MaxiCodeReader;
import com.google.zxing.oned.MultiFormatOneDReader;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * 多类型条码读取器，可重置。
 */
public final class MultiFormatBarcodeReader implements Reader {
    /**
     * Hints last given to buildReaders; passed to every reader at decode time, possibly null.
     */
    public Map<DecodeHintType, ?> hints;
    /**
     * Null until buildReaders first runs.
     */
    public Reader[] readers;

    /**
     * 按给定的解码提示重新构建读取器，然后依次尝试解码。
     *
     * @param image 图片二进制
     * @param hints 解码提示
     */
    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        buildReaders(hints);
        return decodeWithReaders(image);
    }

    /**
     * 不带解码提示重新构建读取器，然后依次尝试解码。
     *
     * @param image 原图
     */
    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException {
        buildReaders(null);
        return decodeWithReaders(image);
    }

    public final Result decodeWithReaders(BinaryBitmap image) throws NotFoundException {
        if (readers != null) {
            for (Reader reader : readers) {
                try {
                    // The first reader to succeed wins; a ReaderException, including not-found,
                    // format and checksum errors, moves on to the next.
                    return reader.decode(image, hints);
                } catch (ReaderException re) {
                    // continue
                }
            }
        }
        // Reached when no readers exist or every reader failed.
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Builds the readers without hints only if none exist yet, then decodes.
     *
     * @param image The pixel data to decode
     * @return The contents of the image
     * @throws NotFoundException if no reader finds a barcode
     */
    public Result decodeWithDefaults(BinaryBitmap image) throws NotFoundException {
        // Reuses readers from an earlier call, including ones built with hints, together with
        // their stored hints.
        if (readers == null) {
            buildReaders(null);
        }
        return decodeWithReaders(image);
    }

    public void buildReaders(Map<DecodeHintType, ?> hints) {
        this.hints = hints;
        // TRY_HARDER counts by key presence alone, whatever its value.
        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);

        @SuppressWarnings("unchecked")
        Collection<BarcodeFormat> formats = hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
        Collection<Reader> readers = new ArrayList<>();
        // With a format list, only readers for listed formats are added. Example: QR_CODE and
        // EAN_13 without TRY_HARDER gives the one-dimensional reader then the QR reader; with
        // TRY_HARDER, the QR reader then the one-dimensional one.
        if (formats != null) {
            boolean addOneDReader = formats.contains(BarcodeFormat.UPC_A) ||
                    formats.contains(BarcodeFormat.UPC_E) ||
                    formats.contains(BarcodeFormat.EAN_13) ||
                    formats.contains(BarcodeFormat.EAN_8) ||
                    formats.contains(BarcodeFormat.CODABAR) ||
                    formats.contains(BarcodeFormat.CODE_39) ||
                    formats.contains(BarcodeFormat.CODE_93) ||
                    formats.contains(BarcodeFormat.CODE_128) ||
                    formats.contains(BarcodeFormat.ITF) ||
                    formats.contains(BarcodeFormat.RSS_14) ||
                    formats.contains(BarcodeFormat.RSS_EXPANDED);
            // Put 1D readers upfront in "normal" mode
            if (addOneDReader && !tryHarder) {
                readers.add(new MultiFormatOneDReader(hints));
            }
            if (formats.contains(BarcodeFormat.QR_CODE)) {
                readers.add(new QRCodeReader());
            }
            if (formats.contains(BarcodeFormat.DATA_MATRIX)) {
                readers.add(new DataMatrixReader());
            }
            if (formats.contains(BarcodeFormat.AZTEC)) {
                readers.add(new AztecReader());
            }
            if (formats.contains(BarcodeFormat.PDF_417)) {
                readers.add(new PDF417Reader());
            }
            if (formats.contains(BarcodeFormat.MAXICODE)) {
                readers.add(new MaxiCodeReader());
            }
            // At end in "try harder" mode
            if (addOneDReader && tryHarder) {
                readers.add(new MultiFormatOneDReader(hints));
            }
        }
        // Also taken when the listed formats matched no reader, so such a list falls back to all
        // readers.
        if (readers.isEmpty()) {
            // Same ordering rule as above: one-dimensional first normally, last under try-harder,
            // with the five other readers between.
            if (!tryHarder) {
                readers.add(new MultiFormatOneDReader(hints));
            }

            readers.add(new QRCodeReader());
            readers.add(new DataMatrixReader());
            readers.add(new AztecReader());
            readers.add(new PDF417Reader());
            readers.add(new MaxiCodeReader());

            if (tryHarder) {
                readers.add(new MultiFormatOneDReader(hints));
            }
        }
        // Replaces the previous readers without resetting them.
        this.readers = readers.toArray(new Reader[readers.size()]);
    }

    @Override
    public void reset() {
        // Does nothing before buildReaders has run.
        if (readers != null) {
            for (Reader reader : readers) {
                reader.reset();
            }
        }
    }
}
