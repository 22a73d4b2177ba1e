/*
 * Callback receiving a Bitmap through onBitmap and a separate completion signal through
 * onFinished.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onBitmap(Bitmap bitmap);

    void onFinished();
}
