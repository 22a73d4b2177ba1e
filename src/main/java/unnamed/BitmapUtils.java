package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Picture helpers for uploads. */
public final class BitmapUtils {

    /**
     * The highest JPEG quality (0 to 100) at which the bitmap fits in maxBytes, or -1 when it
     * doesn't fit even at quality 0.
     */
    public static int getQualityForSize(Bitmap bitmap, long maxBytes) {
        int low = 0;
        int high = 100;
        int best = -1;
        while (low <= high) {
            int quality = (low + high) / 2;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (out.size() <= maxBytes) {
                best = quality;
                low = quality + 1;
            } else {
                high = quality - 1;
            }
        }
        return best;
    }
}
