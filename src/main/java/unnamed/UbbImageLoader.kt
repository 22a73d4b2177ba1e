package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * The images of a question bank's texts: an image path is taken on the bank's image address
 * (a full URL stays), and the bitmap, scaled to the size asked, goes to the callback, which then
 * hears onFinished (also when the image can't be had).
 */
class UbbImageLoader(val tiCourse: String) {

    /** Loads the image, from the caches when it is there. */
    fun loadImage(path: String, width: Int, height: Int, callback: BitmapCallback) {
        load(path, width, height, callback, false)
    }

    /** Fetches the image anew from its address, past the caches. */
    fun fetchImage(path: String, width: Int, height: Int, callback: BitmapCallback) {
        load(path, width, height, callback, true)
    }

    private fun load(path: String, width: Int, height: Int, callback: BitmapCallback, fresh: Boolean) {
        var request = Glide.with(Utils.getApp()).asBitmap().load(urlOf(path))
        if (fresh) {
            request = request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
        }
        request.into(object : CustomTarget<Bitmap>(width.coerceAtLeast(1), height.coerceAtLeast(1)) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback.onBitmap(resource)
                callback.onFinished()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback.onFinished()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    fun urlOf(path: String): String =
        if (path.startsWith("http://") || path.startsWith("https://")) path
        else PathBuilder.imageUrl(tiCourse, path)

    companion object {
        private val IMG_TAG = Regex("\\[/?img[^\\]]*\\]")

        /** The image paths of an image's value: its [img] tags dropped, paths split at commas. */
        @JvmStatic
        fun extractImagePaths(value: String): List<String> {
            val paths = value.replace(IMG_TAG, ",").split(',').map { it.trim() }.filter { it.isNotEmpty() }
            return paths.ifEmpty { listOf(value) }
        }
    }
}
