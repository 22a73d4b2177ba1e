/*
 * Decodes the whole byte array into a Bitmap with the given options, or gives null if decoding
 * fails.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory

internal object ByteArrayBitmapDecoder : BitmapDecoder<ByteArray>() {

    override fun decode(data: ByteArray, ops: BitmapFactory.Options): Bitmap? {
        return BitmapFactory.decodeByteArray(data, 0, data.size, ops)
    }
}
