package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Decodes a bitmap from a source of type [T]; null when the data can't be decoded. */
abstract class BitmapDecoder<T> {
    abstract fun decode(data: T, ops: BitmapFactory.Options): Bitmap?
}
