package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/** Decodes one camera preview frame (NV21, its luminance plane first) with the given reader. */
public final class PreviewFrameDecoder {
    private final MultiFormatBarcodeReader reader;

    public PreviewFrameDecoder(MultiFormatBarcodeReader reader) {
        this.reader = reader;
    }

    /**
     * The code found in the frame, or null when there is none. In portrait the caller passes the
     * size swapped, so the frame is turned a quarter first to match it.
     */
    public Result decode(byte[] data, int width, int height) {
        byte[] frame = data;
        if (width < height) {
            frame = new byte[width * height];
            for (int y = 0; y < width; y++) {
                for (int x = 0; x < height; x++) {
                    frame[x * width + width - y - 1] = data[y * height + x];
                }
            }
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithReaders(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
